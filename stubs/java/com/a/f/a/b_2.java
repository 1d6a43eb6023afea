// Stand-in for Alipay's PayTask (obfuscated name): a billing stand-in that never pays.
package com.a.f.a;

import android.app.Activity;

public class b_2 {
    public b_2(Activity activity) {
    }

    /** Always unpaid: 6001, the user left the payment. */
    public String a(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消，未支付};result={}";
    }
}
