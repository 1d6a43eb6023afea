package com.lt.app.splash;

import android.view.View;

import com.lt.app.ActivityLauncher;

class SplashClickListener implements View.OnClickListener {
    final SplashConfigCallback config;
    final String url;
    SplashClickListener(SplashConfigCallback splashConfigCallback, String splashUrl) {

        this.config = splashConfigCallback;
        this.url = splashUrl;
    }

    @Override
    public void onClick(View v) {
        // Calls dismiss() to cancel pending splash work before opening the configured link.
        config.owner.dismiss();
        ActivityLauncher.openLink(config.owner.getActivity(), url);
    }
}
