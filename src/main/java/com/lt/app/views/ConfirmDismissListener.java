/*
 * Handles cancel, not dismiss: a cancelled confirm reports false with a null reason, the same as
 * its Cancel button and Back.
 */
package com.lt.app.views;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnCancelListener {
	final DialogHelper outer;
	final ResultCallback callback;

	ConfirmDismissListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.callback.onResult(false, null);
	}
}
