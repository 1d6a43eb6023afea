/*
 * Relays a WeChat payment outcome to the page, passing code and info unchanged to respond.
 */
package com.lt.app.busi;

class WxPayCallback implements PayCallback{
	
	final WxPayHandler owner;
	final com.b.a.l callback;
	
	WxPayCallback(WxPayHandler owner, com.b.a.l callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String info) {
		owner.bridge.respond(code, info, callback);
	}
	
}
