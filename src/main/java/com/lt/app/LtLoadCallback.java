/*
 * Handles the result of loading the app configuration. A fresh result is time-stamped and cached
 * in preferences under "k_lt", and an error falls back to that cache. In either case the push
 * refresh, the listener and the "lt" broadcast follow.
 */
package com.lt.app;

import android.content.Intent;

import com.c.a.b.g;
import com.google.gson.Gson;
import com.lt.app.model.LT;

class LtLoadCallback implements g<LT> {
    final App app;

    final LtReadyListener callback;

    LtLoadCallback(final App app, final LtReadyListener callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void a(Exception e, LT result) {
        if (e != null) {
            e.printStackTrace();
            // The cache is read only when no configuration is held yet.
            if (app.lt == null) {
                String ltConfig = app.getAppPreferences().getString("k_lt", null);
                if (ltConfig != null) {
                    app.lt = new Gson().fromJson(ltConfig, LT.class);
                }
            }
        } else if (result != null) {
            result.__t = System.currentTimeMillis();
            String str = new Gson().toJson(result);
            app.getAppPreferences().edit().putString("k_lt", str).commit();
            app.lt = result;
        }
        app.refreshPush();
        if (callback != null) {
            callback.onLtReady(app.lt);
        }
        // Sent last, after app.lt has been set.
        app.sendBroadcast(new Intent("com.upin158.app.broadcast.lt"));
    }
}
