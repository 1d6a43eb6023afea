package com.lt.app.views;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back reports true once, on key up, and closes the dialog without cancelling it, so no
 * cancel follows. Other keys return true and are consumed.
 */
class AlertBackKeyListener implements DialogInterface.OnKeyListener {
	final DialogHelper outer;
	final ResultCallback callback;

	AlertBackKeyListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				callback.onResult(true, null);
				dialog.dismiss();
			}
			return true;
		}
		return true;
	}
}
