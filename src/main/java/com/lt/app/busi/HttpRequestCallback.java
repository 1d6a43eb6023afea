/*
 * Completes a net request. The progress dialog is dismissed on both paths. An exception then
 * becomes code 100 with its localized message, and a result becomes code 0 with the body passed
 * through as the response text.
 */
package com.lt.app.busi;

import android.support.v7.app.AlertDialog;

class HttpRequestCallback implements com.c.a.b.g<String> {
	
	final HttpRequestHandler owner;
	final AlertDialog progressIndicator;
	final com.b.a.l callback;
	
	HttpRequestCallback(HttpRequestHandler owner, AlertDialog progressIndicator, com.b.a.l callback) {
		super();
		this.owner = owner;
		this.progressIndicator = progressIndicator;
		this.callback = callback;
	}

	@Override
	public void a(Exception exception, String result) {
		if(progressIndicator != null){
			progressIndicator.dismiss();
		}
		if(exception != null){
			exception.printStackTrace();
			owner.bridge.respond(100, exception.getLocalizedMessage(), callback);
		}else{
			owner.bridge.respond(0, result, callback);
		}
	}

}
