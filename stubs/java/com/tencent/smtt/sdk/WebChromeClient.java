// Stand-in for X5's WebChromeClient: page dialogs, progress, title and file choosing, sent by
// WebView's Android chrome client.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    /** False lets the engine handle the dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) { }

    public void onReceivedTitle(WebView view, String title) { }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
            IX5WebChromeClient.FileChooserParams params) {
        return false;
    }

    /** The old single-file request; the Android engine never makes it. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
            String capture) { }
}
