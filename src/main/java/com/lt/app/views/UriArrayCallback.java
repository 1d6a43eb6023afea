/*
 * Passes a chosen Uri[] straight to the WebView's file callback, unchanged, including null.
 */
package com.lt.app.views;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

class UriArrayCallback implements FileValueCallback<Uri[]> {
	final WebChromeHandler outer;
	final ValueCallback callback;
	
	UriArrayCallback(WebChromeHandler outer, ValueCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}
	

	public void deliver(Uri[] array) {
    	callback.onReceiveValue(array);
	}


	@Override
	public void onReceiveValue(Uri[] array) {
		deliver(array);
	}
}
