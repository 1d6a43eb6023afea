/*
 * Sends page navigation events to the LTWebView's listener ahead of the base client's handling,
 * and replaces a failed main page with a bundled error page. HTTP error responses get no handling
 * here and are not passed to the base client.
 */
package com.lt.app.views;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.URLUtil;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.webcore.view.BaseWebView;
import com.webcore.view.BaseWebViewClient;

class WebViewClientHandler extends BaseWebViewClient {
	final LTWebView webView;
	WebViewClientHandler(LTWebView webView, BaseWebView container) {
		super(container);
		this.webView = webView;
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request,
			WebResourceResponse errorResponse) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A listener that returns true takes over the URL, and the base client never sees it.
		if (webView.listener != null
				&& webView.listener.shouldOverride(webView, url))
			return true;

		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// After an asset page loads, the back history is cleared, so Back cannot return to pages
		// loaded before it.
		if (URLUtil.isAssetUrl(url))
			webView.clearHistory();

		if (webView.listener != null) {
			webView.listener.onPageFinish(webView, url);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (webView.listener != null)
			webView.listener.onPageStart(webView, url, favicon);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		Log.d("HTML5-WebView", "onReceivedError:" + failingUrl);
		// Reacts only when the failing URL is the one the view currently shows; other failures are
		// only logged.
		if (failingUrl.equals(view.getUrl())) {
			if (webView.listener != null)
				webView.listener.onError();
			// The failing URL is appended after '#', so the error page receives it in its
			// fragment.
			webView.loadUrl("file:///android_asset/err.html#" + failingUrl);
		}
	}
}
