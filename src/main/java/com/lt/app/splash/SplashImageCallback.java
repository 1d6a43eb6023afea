/*
 * Forwards the bitmap, null or not, to SplashFragment's handler as message 2, holding it back
 * until at least 700 ms have passed since the splash's start time.
 */
package com.lt.app.splash;

import android.graphics.Bitmap;
import android.os.Message;

class SplashImageCallback implements com.c.a.b.g<Bitmap> {
    final SplashConfigCallback config;
    SplashImageCallback(SplashConfigCallback splashConfigCallback) {

        this.config = splashConfigCallback;
    }

    @Override
    public void a(Exception e, Bitmap bitmap) {
        Message load = config.owner.handler.obtainMessage(2,bitmap);
        long delayed = 700L - (System.currentTimeMillis() - config.startTime);
        if (delayed > 0) {
            config.owner.handler.sendMessageDelayed(load, delayed);
        } else {
            config.owner.handler.sendMessage(load);
        }
    }
}
