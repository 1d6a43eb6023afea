/*
 * Dialog outcome: a success flag plus a reason string, which every caller here passes as null.
 */
package com.lt.app.views;

public interface ResultCallback {
	void onResult(boolean isSuccess, String reason);
}
