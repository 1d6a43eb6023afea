/*
 * Builds the alert and confirm dialogs used for page JavaScript prompts, wiring each button,
 * cancel and key event to one ResultCallback. An alert gives true for OK or Back and false on
 * cancel; a confirm gives true only for OK.
 */
package com.lt.app.views;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {
	private final Context context;
	
	public DialogHelper(Context context) {
		this.context = context;
	}

	
	/**
	 * Holds only the most recently shown dialog; each show call replaces it without closing the
	 * earlier one.
	 */
	private AlertDialog dialog;
	public void showAlert(String message, final ResultCallback callback){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(" ");
		// Cancelable, so cancel events reach the cancel listener; the key listener consumes Back
		// first and dismisses instead.
		builder.setCancelable(true);
		builder.setPositiveButton(android.R.string.ok, new AlertOkListener(this, callback));
		builder.setOnCancelListener(new AlertCancelListener(this, callback));
		builder.setOnKeyListener(new AlertBackKeyListener(this, callback));
		dialog = builder.show();
	}
	
	public void showConfirm(String message, final ResultCallback callback){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(" ");
		builder.setCancelable(true);
		builder.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this, callback));
		builder.setNegativeButton(android.R.string.cancel, new ConfirmNegativeListener(this, callback));
		builder.setOnCancelListener(new ConfirmDismissListener(this, callback));
		builder.setOnKeyListener(new ConfirmBackKeyListener(this, callback));
		dialog = builder.show();
	}

}
