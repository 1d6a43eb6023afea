// Stand-in for the WeChat SDK's WXAPIFactory: WeChat counts as installed when the package manager has
// com.tencent.mm; it answers every PayReq "cancelled" (errCode -2) by opening the app's WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** The last request sent to WeChat. */
    public static BaseReq lastReq;

    public static IWXAPI createWXAPI(final Context context, String appId, boolean check) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                try {
                    return context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
                } catch (Exception e) {
                    return false;
                }
            }

            public int getWXAppSupportAPI() {
                // A fixed value, where the real SDK reads what the installed WeChat supports.
                return isWXAppInstalled() ? 0x22000001 : 0;
            }

            public boolean registerApp(String id) {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                lastReq = req;
                // Unlike the SDK, WeChat is never opened: every PayReq is answered as cancelled
                // (-2) through the app's WXPayEntryActivity, and other requests get no answer.
                if (req instanceof PayReq && isWXAppInstalled()) {
                    String pkg = context.getPackageName();
                    context.startActivity(new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("wx_errCode", -2).putExtra("wx_errStr", "用户取消"));
                }
                return isWXAppInstalled();
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("wx_errCode")) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("wx_errCode", -1);
                resp.errStr = intent.getStringExtra("wx_errStr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
