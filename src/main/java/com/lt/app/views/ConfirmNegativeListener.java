/*
 * Reports the confirm's Cancel button to its callback as false with a null reason, the same result
 * that a cancelled dialog gives.
 */
package com.lt.app.views;

import android.content.DialogInterface;

class ConfirmNegativeListener implements DialogInterface.OnClickListener {
	final DialogHelper outer;
	final ResultCallback callback;

	ConfirmNegativeListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.onResult(false, null);
	}
}
