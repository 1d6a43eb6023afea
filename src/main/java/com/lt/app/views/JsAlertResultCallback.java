/*
 * Turns a dialog result into the page's alert answer: true confirms the JsResult, false cancels
 * it, and the reason plays no part.
 */
package com.lt.app.views;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertResultCallback implements ResultCallback{
	final WebChromeHandler outer;
	final JsResult result;

	JsAlertResultCallback(WebChromeHandler outer, JsResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onResult(boolean isSuccess, String reason) {
		if(isSuccess) result.confirm();
		else result.cancel();
		
	}
}
