/*
 * Reports a cancelled alert to its callback as false with a null reason, while the OK and Back
 * paths report true.
 */
package com.lt.app.views;

import android.content.DialogInterface;

class AlertCancelListener implements DialogInterface.OnCancelListener {
	final DialogHelper outer;
	final ResultCallback callback;

	AlertCancelListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.callback.onResult(false, null);
	}
}
