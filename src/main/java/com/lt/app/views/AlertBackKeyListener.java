package com.lt.app.views;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back reports true and returns false, so the dialog still handles back itself. Other keys return
 * true and are consumed.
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
			callback.onResult(true, null);
			return false;
		}
		return true;
	}
}
