/*
 * Handles appConfig for SplashFragment. It sets showGuide by comparing the stored k_guide_ver with
 * the guide's verCode. When hasBaiscKey is false and a splash image URL exists, it applies
 * splash.delay to the countdown, starts a request with SplashImageCallback as receiver (kept in
 * owner.loadTask) and makes the splash view open splash.url when tapped. Otherwise it posts
 * message 2 itself, so the countdown starts through message 2 on both paths.
 */
package com.lt.app.splash;

import android.text.TextUtils;
import android.view.View;

import com.c.b.x;
import com.lt.app.App;
import com.lt.app.LtReadyListener;
import com.lt.app.model.LT;

class SplashConfigCallback implements LtReadyListener {
    final SplashFragment owner;
    final long startTime;
    final View view;
    SplashConfigCallback(SplashFragment owner, long startTime, View splashView) {

        this.owner = owner;
        this.startTime = startTime;
        this.view = splashView;
    }


    @Override
    public void onLtReady(LT appConfig) {
        if (appConfig != null && appConfig.guide != null && appConfig.guide.imgs != null && appConfig.guide.imgs.size() > 1) {
            // A missing key reads as -1, so a first run shows the guide unless verCode is also -1.
            owner.showGuide = App.getInstance().getAppPreferences().getInt("k_guide_ver", -1) != appConfig.guide.verCode;
        }
        if (!App.getInstance().hasBaiscKey() && appConfig != null && appConfig.splash != null && (!TextUtils.isEmpty(appConfig.splash.img) || !TextUtils.isEmpty(appConfig
                        .splash.img_android))) {
            if (appConfig.splash.delay > 0) {
                owner.countdown = appConfig.splash.delay;
            }

            String imgUrl = appConfig.splash.img;
            // img_android takes precedence over img when both are set.
            if (!TextUtils.isEmpty(appConfig.splash.img_android)) {
                imgUrl = appConfig.splash.img_android;
            }

            owner.loadTask = x
                            .a(owner.getActivity())
                            .b(imgUrl)
                            .c()
                            .a(new SplashImageCallback(this));
            String splashUrl = appConfig.splash.url;
            if (!TextUtils.isEmpty(splashUrl)) {
                view.setOnClickListener(new SplashClickListener(this, splashUrl));
            }
        } else {
            // 闪屏至少显示 700 毫秒
            long delayed = 700L - (System.currentTimeMillis() - this.startTime);
            // Example: if the data arrived 200 ms after startTime, message 2 is sent 500 ms later;
            // at 900 ms it is sent at once.
            if (delayed > 0) {
                owner.handler.sendEmptyMessageDelayed(2, delayed);
            } else {
                owner.handler.sendEmptyMessage(2);
            }
        }
    }
}
