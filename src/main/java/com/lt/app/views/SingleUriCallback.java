/*
 * Adapts a Uri[] chooser result to a single-Uri callback, so that listeners see one Uri[]
 * interface on both chooser paths.
 */
package com.lt.app.views;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

class SingleUriCallback implements FileValueCallback<Uri[]> {
	final WebChromeHandler outer;
	final ValueCallback callback;
	
	SingleUriCallback(WebChromeHandler outer, ValueCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}
	
	@Override
	public void onReceiveValue(Uri[] array) {
		deliver(array);
	}
	
	
	// passes on only the first chosen file
	public void deliver(Uri[] array) {
		// A null or empty array delivers null; an array {a, b} delivers only a.
		Uri uri = null;
    	if (array != null && array.length > 0)
    		uri = array[0];
    	callback.onReceiveValue(uri);
	}
}
