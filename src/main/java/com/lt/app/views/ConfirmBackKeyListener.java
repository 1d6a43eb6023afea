package com.lt.app.views;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back reports false once, on key up, and closes the dialog without cancelling it, so no
 * cancel follows. Other keys return true and are consumed.
 */
class ConfirmBackKeyListener implements DialogInterface.OnKeyListener {
	final DialogHelper outer;
	final ResultCallback callback;

	ConfirmBackKeyListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				callback.onResult(false, null);
				dialog.dismiss();
			}
			return true;
		}
		return true;
	}
}
