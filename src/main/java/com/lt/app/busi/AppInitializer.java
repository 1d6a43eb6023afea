/*
 * Starts the config fetch, and shows an update prompt once it arrives.
 */
package com.lt.app.busi;

import android.content.Context;

import com.lt.app.App;

public class AppInitializer {
	public static final void init(Context context){
		App.fetchLt(new UpdateDialogListener(context));
	}
}
