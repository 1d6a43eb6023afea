/*
 * Reports the alert's OK press to its callback as true with a null reason; the button press also
 * closes the dialog.
 */
package com.lt.app.views;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
	final DialogHelper outer;
	final ResultCallback callback;

	AlertOkListener(DialogHelper outer, ResultCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.onResult(true, null);
	}
}
