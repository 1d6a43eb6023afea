/*
 * Validates a wxPay bridge call before starting a WeChat payment. First, appid must equal the
 * configured WeChat id, or the call gets code 30. Then each required field is checked in order,
 * and the first empty one is reported with code 40. The lower-case keys such as partnerid and
 * package map onto the PayReq fields, and the outcome arrives later through WxPayCallback.
 */
package com.lt.app.busi;

import android.text.TextUtils;

import com.lt.app.App;

import org.json.JSONObject;

class WxPayHandler extends BaseJsHandler {
	
	final PayJsBridge bridge;

	WxPayHandler(PayJsBridge bridge) {
		super(bridge);
		
		this.bridge = bridge;
	}

	@Override
	protected void handle(JSONObject data, com.b.a.l callback) {
		String appId = App.getInstance().getWeixinId();
		
		// A missing appid reads as "", which matches only an empty configured id; pay then reports
		// code 100 because getApi returns null.
		if(!TextUtils.equals(data.optString("appid"), appId)){
			bridge.respond(30, "appid 应为 " + appId, callback);
			return;
		}

		String partnerId = data.optString("partnerid");
		if(TextUtils.isEmpty(partnerId)){
			bridge.respond(40, "缺少 partnerid", callback);
			return;
		}
		
		String prepayId = data.optString("prepayid");
		if(TextUtils.isEmpty(prepayId)){
			bridge.respond(40, "缺少 prepayid", callback);
			return;
		}
		
		String noncestr = data.optString("noncestr");
		if(TextUtils.isEmpty(noncestr)){
			bridge.respond(40, "缺少 noncestr", callback);
			return;
		}
		
		String packageValue = data.optString("package");
		if(TextUtils.isEmpty(packageValue)){
			bridge.respond(40, "缺少 package", callback);
			return;
		}
		
		String timestamp = data.optString("timestamp");
		if(TextUtils.isEmpty(timestamp)){
			bridge.respond(40, "缺少 timestamp", callback);
			return;
		}
		
		String sign = data.optString("sign");
		if(TextUtils.isEmpty(sign)){
			bridge.respond(40, "缺少 sign", callback);
			return;
		}
		
		WeChatPay.pay(appId, partnerId, prepayId, noncestr, packageValue, timestamp, sign, this.bridge.bridge.getContext(), new WxPayCallback(this, callback));
	}

}
