/*
 * Shows an update dialog when the fetched config carries a version code above the installed one,
 * for example 12 against 11. The dialog can't be cancelled; its upgrade button starts the download
 * and its other button just closes it.
 */
package com.lt.app.busi;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.lt.app.App;
import com.lt.app.LtReadyListener;
import com.lt.app.model.LT;
import com.upin158.a.x1101.R;

final class UpdateDialogListener implements LtReadyListener{
	final Context context;
	
	UpdateDialogListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onLtReady(LT config) {
		if(config != null && config.ver != null && config.ver.code > App.getInstance().getVersionCode()){
			new AlertDialog.Builder(context)
				.setTitle(R.string.newUpdateAvailable)
				.setMessage(config.ver.msg)
				.setCancelable(false)
				.setPositiveButton("现在升级", new UpdateDownloadClickListener(this, config))
				.setNegativeButton("暂不升级", null)
				.create()
				.show();
		}
	}

}
