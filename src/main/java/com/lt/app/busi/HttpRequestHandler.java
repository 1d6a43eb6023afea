/*
 * Performs an HTTP request for the net bridge call: it validates the url, picks the method and
 * copies headers and params into the request builder. It can also show a progress dialog, and it
 * hands completion to HttpRequestCallback.
 */
package com.lt.app.busi;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.c.b.x;
import com.lt.app.ActivityLauncher;

import java.util.Iterator;

import org.json.JSONObject;

class HttpRequestHandler extends BaseJsHandler {
	
	final PayJsBridge bridge;

	HttpRequestHandler(PayJsBridge bridge) {
		super(bridge);
		this.bridge = bridge;
	}

	@Override
	protected void handle(JSONObject data, final com.b.a.l callback) {
		final String url = data.optString("url");
		if(TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))){
			bridge.respond(20, "url 参数无效，必须以 http:// 或 https:// 打头。", callback);
		}else{
			
			Context context = bridge.bridge.getContext();
			String method = data.optString("method");
			JSONObject headers = data.optJSONObject("headers");
			JSONObject params = data.optJSONObject("params");
			// The indicator is shown unless the caller passes indicator false.
			boolean progressIndicator = data.optBoolean("indicator", true);
			com.c.b.b.e rb = null;
			// Method matching is exact and case-sensitive, so "post" or an absent method falls
			// through to GET.
			if(TextUtils.equals(method, "POST")){
				rb = x.a(context).f("POST", url);
			}else if(TextUtils.equals(method, "PUT")){
				rb = x.a(context).f("PUT", url);
			}else if(TextUtils.equals(method, "DELETE")){
				rb = x.a(context).f("DELETE", url);
			}else{
				rb = x.a(context).f("GET", url);
			}
			
			if(headers != null && headers.length() > 0){
				Iterator<String> ks = headers.keys();
				while (ks.hasNext()) {
					String key = ks.next();
					// optString gives the string form of non-string values, so a header value of 5
					// is passed as "5".
					rb.d(key, headers.optString(key));
				}
			}
			if(params != null && params.length() > 0){
				Iterator<String> ks = params.keys();
				while (ks.hasNext()) {
					String key = ks.next();
					rb.e(key, params.optString(key));
				}
			}
			
			final AlertDialog progress = progressIndicator ? ActivityLauncher.showIndicator(context) : null;
			
			rb.a().a(new HttpRequestCallback(this, progress, callback));
			
		}
	}

}
