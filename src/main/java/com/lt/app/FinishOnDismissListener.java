/*
 * Finishes the receiver's activity when the error dialog shown by LtBroadcastReceiver is
 * dismissed, so the screen closes once the message is acknowledged.
 */
package com.lt.app;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final LtBroadcastReceiver receiver;

    FinishOnDismissListener(LtBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        receiver.activity.finish();
    }
}
