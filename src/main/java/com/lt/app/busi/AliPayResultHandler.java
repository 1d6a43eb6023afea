/*
 * Receives the payment result posted by AliPayTask and turns it into a bridge response: status
 * "9000" gives code 0 with no text, and any other status gives code 100 with the result message.
 */
package com.lt.app.busi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lt.app.busi.alipay.PayResult;

class AliPayResultHandler extends Handler{
	final com.b.a.l callback;
	final AliPayHandler owner;
	
	AliPayResultHandler(AliPayHandler owner, com.b.a.l callback) {
		// The no-argument Handler binds to the looper of the thread that constructs it, so
		// handleMessage runs there rather than on the payment thread.
		super();
		this.owner = owner;
		this.callback = callback;
	}
	

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 1:
			PayResult payResult = new PayResult(
					(String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				owner.owner.respond(0, null, callback);

			} else {
				String s = payResult.getResultMessage();
				owner.owner.respond(100, s, callback);
			}
			break;

		default:
			break;
		}
	}
};
