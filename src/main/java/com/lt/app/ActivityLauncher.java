/*
 * Static helpers that show the splash and loading dialogs and send a link either into a new
 * WebActivity or to any app that can view it.
 */
package com.lt.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lt.app.splash.SplashFragment;
import com.upin158.a.x1101.R;

public class ActivityLauncher {

    /**
     * Non-cancelable, so the user can't dismiss the splash before the caller does.
     */
    public static final DialogFragment createSplashDialog(FragmentManager fm) {
        SplashFragment d = new SplashFragment();
        d.setCancelable(false);
        d.show(fm, "splash");
        return d;
    }

    public static AlertDialog showIndicator(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(R.layout.indicator_dialog).create();
        dialog.show();
        // Sizes the window to 48 dp square; at density 3.0 that is 144 by 144 pixels.
        int dim = (int) (48 * context.getResources().getDisplayMetrics().density);
        dialog.getWindow().setLayout(dim, dim);
        return dialog;
    }

    public final static void openLink(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent;
            // http and https links open in a new WebActivity with the URL as its data. Other
            // schemes go to ACTION_VIEW, and a launch failure is only printed.
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                intent = new Intent(context, WebActivity.class);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
            }
            try {
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
