// Stand-in for X5's WebResourceResponse: holds the engine's response.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    final android.webkit.WebResourceResponse r;

    public WebResourceResponse(android.webkit.WebResourceResponse r) { this.r = r; }
}
