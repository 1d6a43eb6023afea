/*
 * Turns the payment result broadcast into one PayCallback call. k_SUCCESS true gives code 0, and
 * false or absent gives code 100, with k_MESSAGE as the text either way.
 */
package com.lt.app.busi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WxPayResultReceiver extends BroadcastReceiver {

	final PayCallback listener;

	WxPayResultReceiver(PayCallback listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Unregistering first makes the receiver one-shot per payment.
		context.unregisterReceiver(this);
		if (WeChatPay.payResultAction.equals(intent.getAction())) {
			int code = 0;
			String message = null;

			boolean isSuccess = intent.getBooleanExtra("k_SUCCESS", false);
			if (isSuccess) {
				message = intent.getStringExtra("k_MESSAGE");
			} else {
				code = 100;
				message = intent.getStringExtra("k_MESSAGE");
			}

			listener.onResult(code, message);
		}
	}

}
