package com.lt.app.busi;

import android.content.Context;
import android.support.v7.a.t;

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
			new t(context)
				.a(R.string.newUpdateAvailable)
				.b(config.ver.msg)
				.a(false)
				.a("现在升级", new UpdateDownloadClickListener(this, config))
				.b("暂不升级", null)
				.b()
				.show();
		}
	}

}
