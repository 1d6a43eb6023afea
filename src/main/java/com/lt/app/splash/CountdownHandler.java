/*
 * Runs the splash screen's timed steps on SplashFragment's handler. Message 2 hides the waiting
 * view, fades in the countdown label (and, when hasBaiscKey is false, the top image) and schedules
 * the first message 1. Each message 1 decrements the fragment's countdown, updates the label and
 * reschedules itself one second later until the count reaches zero. It reads and writes the
 * fragment's countdown, handler and showGuide fields, so those must be set before messages arrive.
 */
package com.lt.app.splash;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.app.App;
import com.upin158.a.x1101.R;

class CountdownHandler extends Handler{
    final SplashFragment owner;
    final TextView countdownText;
    final View waitingView;
    final ImageView topImage;
    CountdownHandler(SplashFragment splashFragment, TextView countdownText, View waitingView, ImageView topImage) {

        this.owner = splashFragment;
        this.countdownText = countdownText;
        this.waitingView = waitingView;
        this.topImage = topImage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Pre-decrement: with countdown 3, message 2 shows "3秒", then the ticks show 2, 1
                // and 0, one second apart, and the 0 tick takes the else branch.
                countdownText.setText((--owner.countdown) + "秒");
                if (owner.countdown > 0) {
                    owner.handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                } else {
                    // At zero, either replace the container with the guide, whose start button
                    // calls dismiss(), or call dismiss() directly.
                    if (owner.showGuide) {
                        GuideFragment guide = GuideFragment.newInstance(true);
                        guide.setStartListener(new SkipClickListener(this));
                        // The splash stays open until the guide's start button is pressed, or
                        // until GuideDataCallback fires that listener itself when there are too
                        // few images.
                        owner.getChildFragmentManager().beginTransaction().replace(R.id.container, guide).commit();
                        break;
                    } else {
                        owner.dismiss();
                        break;
                    }
                }
            case 2:
                waitingView.setVisibility(View.GONE);
                Animation alpha = new AlphaAnimation(0.1F, 1.0F);
                alpha.setDuration(800L);
                alpha.setInterpolator(owner.getActivity(), android.R.anim.accelerate_interpolator);

                // msg.obj holds a Bitmap when SplashImageCallback sent the message and is absent
                // when SplashConfigCallback did, which falls back to R.drawable.splash_top.
                if (!App.getInstance().hasBaiscKey()) {
                    if (msg.obj != null && msg.obj instanceof Bitmap) {
                        topImage.setImageBitmap((Bitmap) msg.obj);
                    } else {
                        topImage.setImageResource(R.drawable.splash_top);
                    }
                    topImage.startAnimation(alpha);
                    topImage.setVisibility(View.VISIBLE);
                }
                countdownText.startAnimation(alpha);
                countdownText.setText(owner.countdown + "秒");
                countdownText.setVisibility(View.VISIBLE);
                owner.handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }
}
