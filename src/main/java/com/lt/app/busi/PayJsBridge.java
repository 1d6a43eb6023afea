/*
 * Registers the aliPay, wxPay and net handlers on a bridge. Every handler's reply goes through
 * respond, which wraps a code and a text into a success/text JSON string.
 */
package com.lt.app.busi;

import org.json.JSONException;
import org.json.JSONObject;

public class PayJsBridge {

	com.b.a.c_2 bridge;

	public static final PayJsBridge create(com.b.a.c_2 bridge) {
		PayJsBridge payJsBridge = new PayJsBridge();
		payJsBridge.register(bridge);
		return payJsBridge;
	}

	/**
	 * With a null callback nothing is built. org.json drops a key whose value is null, so
	 * respond(0, null, cb) yields {"success":1} with no text key.
	 */
	final void respond(int code, String text, com.b.a.l callback) {
		if (callback != null) {
			//{"success":0, "text":"{\"errorCode\":100, \"errorMessage\":\"error message\"}"}
			Object returnData = null;
			int success = 1;
			if (code != 0) {
				success = 0;
				JSONObject errorInfo = new JSONObject();
				try {
					errorInfo.put("errorCode", code);
					errorInfo.put("errorMessage", text);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				returnData = errorInfo.toString();
			}else{
				returnData = text;
			}

			JSONObject jo = new JSONObject();
			try {
				jo.put("success", success);
				jo.put("text", returnData);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			callback.a(jo.toString());
		}
	}

	private void register(com.b.a.c_2 bridge) {
		// The guard stops a second registration from replacing the handlers; create always calls
		// this on a fresh instance.
		if (this.bridge == null) {
			this.bridge = bridge;

			this.bridge.a("aliPay", new AliPayHandler(this));
			this.bridge.a("wxPay", new WxPayHandler(this));
			this.bridge.a("net", new HttpRequestHandler(this));
		}
	}
}
