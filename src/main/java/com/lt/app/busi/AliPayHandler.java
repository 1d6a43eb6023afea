/*
 * Handles the aliPay bridge call: a missing or empty orderString gets code 100. Otherwise it runs
 * AliPayTask on a new thread, and AliPayResultHandler posts the result back.
 */
package com.lt.app.busi;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

class AliPayHandler extends BaseJsHandler {
	
	final PayJsBridge owner;

	AliPayHandler(PayJsBridge bridge) {
		super(bridge);
		this.owner = bridge;
	}

	@Override
	protected void handle(JSONObject data, com.b.a.l callback) {
		String orderString = data.optString("orderString");
		if(TextUtils.isEmpty(orderString)){
			owner.respond(100, "请提供 orderString", callback);
		}else{
			Handler handler = new AliPayResultHandler(this, callback);
			Runnable payTask = new AliPayTask(this, orderString, handler);

			Thread payThread = new Thread(payTask);
			payThread.start();
		}
	}

}
