/*
 * Wraps the WeChat SDK for payment and sharing. Both entry points get the API through getApi,
 * which builds and registers it once per process from the configured WeChat app id. getApi returns
 * null when no id is configured. Payment results come back as a broadcast on payResultAction,
 * picked up by a WxPayResultReceiver registered just before the request is sent.
 */
package com.lt.app.busi;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lt.app.App;
import com.lt.app.PageInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.upin158.a.x1101.R;

public class WeChatPay {

	/**
	 * The action is derived from the app package, so a package named com.x gives
	 * com.x.WX_PAY_RESP.
	 */
	public static final String payResultAction = App.getInstance().getAppPackage() + ".WX_PAY_RESP";
	private static IWXAPI api = null;

	public static final void pay(String appId, String partnerId, String prepayId, String nonceStr, String packageValue, String timeStamp, String sign, Context context, PayCallback listener) {
		IWXAPI wxApi = getApi();
		if (wxApi == null) {
			listener.onResult(100, "没配置微信 appId");
		} else {

			// checkout wxApi support
			if (!wxApi.isWXAppInstalled()) {
				listener.onResult(100, "您没有安装微信客户端");
				return;
			}
			if (wxApi.getWXAppSupportAPI() < 0x22000001) {
				listener.onResult(100, "您的微信版本过低，不支持微支付。");
				return;
			}

			// Registering before sendReq means a receiver exists before the result broadcast can
			// arrive; the early returns above register nothing.
			IntentFilter wxPayResultFilter = new IntentFilter(payResultAction);
			context.registerReceiver(new WxPayResultReceiver(listener), wxPayResultFilter);

			PayReq request = new PayReq();
			request.appId = appId;
			request.partnerId = partnerId;
			request.prepayId = prepayId;
			request.nonceStr = nonceStr;
			request.timeStamp = timeStamp;
			request.packageValue = packageValue;
			request.sign = sign;
			request.extData = "wxPay";
			wxApi.sendReq(request);
		}

	}

	public static final void share(boolean isShareInTimeline, PageInfo pageInfo, Bitmap image) {
		IWXAPI wxApi = getApi();
		// Without a configured app id, sharing silently does nothing.
		if (wxApi != null) {
			// 初始化一个WXWebpageObject，填写url
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = pageInfo.url;

			// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = pageInfo.title;
			msg.description = pageInfo.content;

			// Falls back to the launcher icon when no thumbnail is given.
			if(image == null){
				image = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.ic_launcher);
			}
			msg.setThumbImage(image);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The timestamp makes each transaction id distinct, for example "Timeline1234" for a
			// timeline share or "1234" for a chat share.
			req.transaction = (isShareInTimeline ? "Timeline" : "") + System.currentTimeMillis();
			req.message = msg;
			req.scene = isShareInTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			wxApi.sendReq(req);
		}

	}

	public static final boolean isSupported() {
		return true;
	}

	static IWXAPI getApi() {
		String appId = App.getInstance().getWeixinId();
		if (!TextUtils.isEmpty(appId)) {
			// The cached api keeps the app id it was created with.
			if (api == null) {
				api = WXAPIFactory.createWXAPI(App.getInstance(), appId, true);
				api.registerApp(appId);
			}

			return api;
		}
		return null;
	}
}
