/*
 * Activity that WeChat opens with a payment answer. The intent goes to the WeChat API, which calls
 * onResp. onResp rebroadcasts the outcome on WeChatPay.payResultAction with the k_SUCCESS and
 * k_MESSAGE extras.
 */
package com.upin158.a.x1101.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lt.app.App;
import com.lt.app.busi.WeChatPay;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信打开的支付结果页：把答复广播给 WxPayResultReceiver
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent keeps getIntent current when a running instance is reused.
		setIntent(intent);
		WXAPIFactory.createWXAPI(this, App.getInstance().getWeixinId(), true).handleIntent(intent, this);
		// The activity has no screen of its own and finishes as soon as the intent is handed over.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are broadcast; any other response type is dropped.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent result = new Intent(WeChatPay.payResultAction);
			result.putExtra("k_SUCCESS", resp.errCode == 0);
			// WeChat's own error text wins; otherwise errCode 0 gives 支付成功 and any other code
			// gives 支付失败.
			result.putExtra("k_MESSAGE", resp.errStr != null ? resp.errStr : resp.errCode == 0 ? "支付成功" : "支付失败");
			sendBroadcast(result);
		}
	}
}
