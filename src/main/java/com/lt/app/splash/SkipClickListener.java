package com.lt.app.splash;

import android.view.View;

/**
 * Start button handler from the guide that ends the splash through the fragment's dismiss().
 */
class SkipClickListener implements View.OnClickListener {
    final CountdownHandler handler;
    SkipClickListener(CountdownHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.owner.dismiss();
    }
}
