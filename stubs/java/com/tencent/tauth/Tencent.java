// Stand-in for the QQ SDK's Tencent: a share opens QQ (another app, com.tencent.mobileqq) when installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** The last share: "shareToQQ" or "shareToQzone", and its Bundle. */
    public static String lastShare;
    public static Bundle lastParams;
    final String appId;

    Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", activity, params, listener);
    }

    void share(String kind, Activity activity, Bundle params, IUiListener listener) {
        lastShare = kind;
        lastParams = params;
        String qq = "com.tencent.mobileqq";
        try {
            activity.getPackageManager().getPackageInfo(qq, 0);
        } catch (Exception e) {
            listener.onError(new UiError(-6, "没有安装手机QQ", qq + " not installed"));
            return;
        }
        // QQ answers the listener itself.
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(qq).putExtras(params)
                .putExtra("appId", appId).putExtra("share", kind));
    }
}
