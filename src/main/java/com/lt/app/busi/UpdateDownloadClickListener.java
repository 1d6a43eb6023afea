/*
 * Starts DownloadService for the update, passing the package URL from the config's version info as
 * the com.loveplusplus.update.URL extra; the context comes from the owning UpdateDialogListener.
 */
package com.lt.app.busi;

import android.content.DialogInterface;
import android.content.Intent;

import com.loveplusplus.update.DownloadService;
import com.lt.app.model.LT;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener{
	final UpdateDialogListener owner;
	final LT update;
	
	UpdateDownloadClickListener(UpdateDialogListener owner, LT update) {
		super();
		this.owner = owner;
		this.update = update;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.context, DownloadService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ver is non-null here, because the dialog is only shown when config.ver is set.
		intent.putExtra("com.loveplusplus.update.URL", update.ver.pkg);
		owner.context.startService(intent);
	}
	
}
