// Stand-in for X5's WebResourceRequest: holds the engine's request.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
    final android.webkit.WebResourceRequest r;

    public WebResourceRequest(android.webkit.WebResourceRequest r) { this.r = r; }
}
