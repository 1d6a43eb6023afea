/*
 * Reports the confirm's OK button as true with a null reason; this is the only path in a confirm
 * that yields true.
 */
package com.lt.app.views;

import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener {
	final DialogHelper outer;
	final ResultCallback callback;

	ConfirmOkListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.onResult(true, null);
	}
}
