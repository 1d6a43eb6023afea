// Stand-in for X5's WebViewClient: page load events, sent by WebView's Android client.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {
    /** True keeps the url from loading in the view. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) { }

    public void onPageFinished(WebView view, String url) { }

    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) { }

    public void onReceivedHttpError(WebView view, WebResourceRequest request,
            WebResourceResponse response) { }
}
