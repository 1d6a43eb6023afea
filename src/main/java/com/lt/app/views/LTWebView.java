/*
 * A configured WebView that sends page events to one optional WebViewListener. Its chrome and
 * client handlers read the listener field on each event, and scroll changes are forwarded from
 * here. Every constructor ends in setupWebView, so each instance has its handlers and settings in
 * place.
 */
package com.lt.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.webcore.view.BaseWebView;

public class LTWebView extends BaseWebView {
	public LTWebView(Context context) {
		super(context);
		setupWebView();
	}
	
	public LTWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWebView();
	}
	
	public LTWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupWebView();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		// The handlers keep this view and read its listener on each callback, so
		// setWebViewListener can be called after construction.
		setWebChromeClient(new WebChromeHandler(this));
		setWebViewClient(new WebViewClientHandler(this, this));

		WebSettings webSettings = this.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " LT-App/1");

		// html5
		webSettings.setAppCacheEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Only the new vertical offset t is passed on.
		if (listener != null)
			listener.onScrollChanged(t);

	}

	public void setWebViewListener(WebViewListener listener) {
		this.listener = listener;
	}

	WebViewListener listener;

}
