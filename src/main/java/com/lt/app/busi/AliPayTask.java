/*
 * Runs the Alipay call off the calling thread, then posts its raw result string to the handler as
 * a message with what 1, the only case AliPayResultHandler acts on.
 */
package com.lt.app.busi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class AliPayTask implements Runnable{
	final AliPayHandler owner;
	final String orderString;
	final Handler handler;
	
	
	AliPayTask(AliPayHandler owner, String orderString, Handler handler) {
		super();
		this.owner = owner;
		this.orderString = orderString;
		this.handler = handler;
	}


	@Override
	public void run() {
		
		// The bridge context must be an Activity, or this cast throws.
		Activity activity = (Activity) owner.owner.bridge.getContext();
		com.a.f.a.b_2 alipay = new com.a.f.a.b_2(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.a(orderString, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
	
}
