/*
 * Runs AppInitializer.init on the receiver's activity when any message arrives;
 * LtBroadcastReceiver posts one with a 10-second delay.
 */
package com.lt.app;

import android.os.Handler;
import android.os.Message;

import com.lt.app.busi.AppInitializer;

class DelayedHandler extends Handler {
    final LtBroadcastReceiver receiver;

    DelayedHandler(LtBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        AppInitializer.init(receiver.activity);
    }
}
