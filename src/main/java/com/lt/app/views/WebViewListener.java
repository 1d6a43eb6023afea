/*
 * Optional callbacks for LTWebView events. Each method does nothing by default, so subclasses
 * override only what they need; shouldOverride returns false, leaving the URL to the normal
 * client.
 */
package com.lt.app.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public abstract class WebViewListener {

	public void onError() {

	}

	public void onScrollChanged(int t) {

	}

	public void onProgress(LTWebView webView, int arg1) {

	}

	public void onTitle(LTWebView webView, String arg1) {

	}

	public void onPageStart(LTWebView webView, String url, Bitmap favicon) {

	}

	public void onFileChooser(FileValueCallback<Uri[]> filePathCallback, Intent intent, String[] mime) {

	}

	public boolean shouldOverride(LTWebView webView, String url) {
		return false;
	}

	public void onPageFinish(LTWebView webView, String url) {

	}

}
