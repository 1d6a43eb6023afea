/*
 * Resolves a page confirm from a dialog result: true calls confirm on the JsResult, so the
 * script's confirm returns true; false calls cancel, so it returns false.
 */
package com.lt.app.views;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmResultCallback implements ResultCallback{
	final WebChromeHandler outer;
	final JsResult result;

	JsConfirmResultCallback(WebChromeHandler outer, JsResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onResult(boolean isSuccess, String reason) {
		if(isSuccess) result.confirm();
		else result.cancel();
		
	}
}
