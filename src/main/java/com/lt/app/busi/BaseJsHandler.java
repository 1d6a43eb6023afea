/*
 * Common entry for bridge handlers: any data that is not a JSONObject, null included, gets code
 * 10, so subclasses only ever receive JSON objects.
 */
package com.lt.app.busi;

import org.json.JSONObject;

abstract class BaseJsHandler implements com.b.a.k{
	
	final PayJsBridge bridge;

	BaseJsHandler(PayJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void a(Object data, com.b.a.l callback) {
		if(data == null || !(data instanceof JSONObject)){
			bridge.respond(10, "参数不足", callback);
		}else{
			handle((JSONObject) data, callback);
		}
	}
	
	protected abstract void handle(JSONObject data, com.b.a.l callback);

}
