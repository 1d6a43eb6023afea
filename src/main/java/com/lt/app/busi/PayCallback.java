/*
 * Receives a payment outcome: code 0 for success, non-zero for failure.
 */
package com.lt.app.busi;

public interface PayCallback{
	public void onResult(int code, String info);
}
