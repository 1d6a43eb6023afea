/*
 * Waits for the broadcast that is sent after the app configuration has loaded. It then either
 * shows the configuration's error message and closes the activity, or opens the configured start
 * URL and any pending link and schedules a delayed initialization.
 */
package com.lt.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.lt.app.model.LT;

class LtBroadcastReceiver extends BroadcastReceiver {
    final WebActivity activity;

    /**
     * Link to open after the start URL, passed in from the launch intent's push extra; it may be
     * empty.
     */
    final String targetUrl;

    LtBroadcastReceiver(WebActivity activity, String targetUrl) {
        this.activity = activity;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters first, so the receiver handles a single broadcast.
        activity.unregisterReceiver(this);
        if ("com.upin158.app.broadcast.lt".equals(intent.getAction())) {
            LT lt = App.getLt();
            if (lt != null) {
                if (!lt.isOk) {
                    if ((activity.splashDialog != null) && activity.splashDialog.isAdded()) {
                        activity.splashDialog.dismiss();
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage(lt.msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", null)
                            .setOnDismissListener(new FinishOnDismissListener(this))
                            .create().show();
                } else {
                    activity.openUrl(lt.url);
                    if (!TextUtils.isEmpty(targetUrl)) {
                        ActivityLauncher.openLink(activity, targetUrl);
                    }
                    // 10000 ms later, DelayedHandler calls AppInitializer.init for this activity.
                    new DelayedHandler(this).sendEmptyMessageDelayed(0, 10000);
                }
            } else {
                Log.d("Web", "null");
            }
        }
    }
}
