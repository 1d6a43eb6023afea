/*
 * Full-screen dialog that runs the splash: onCreateView inflates the layout, sets a default
 * 3-second countdown, creates the CountdownHandler and asks App.fetchLt for data through
 * SplashConfigCallback, which leads to the message that starts the countdown. The handler,
 * countdown, showGuide and loadTask fields are shared with those helper classes. dismiss() is the
 * exit used by the countdown, the guide's start button and the splash click, and it first stops
 * any pending load and queued messages.
 */
package com.lt.app.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.app.App;
import com.upin158.a.x1101.R;

public class SplashFragment extends DialogFragment {

    com.c.a.b.f loadTask = null;
    Handler handler;
    int countdown;
    boolean showGuide = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //加载闪屏页面
        View splashView = inflater.inflate(R.layout.fragment_splash, container, false);

        //倒计时
                final View waitingView = splashView.findViewById(R.id.waiting);
                final ImageView topImage = (ImageView) splashView.findViewById(R.id.top);
                final ImageView bottomImage = (ImageView) splashView.findViewById(R.id.bottom);
                final TextView countdownText = (TextView) splashView.findViewById(R.id.time);
                countdown = 3;
                //底部图片拉伸铺满
                if (App.getInstance().hasBaiscKey()) {
                    // With hasBaiscKey the bottom image is stretched to the full height, and
                    // CountdownHandler then skips the top image.
                    ViewGroup.LayoutParams l = bottomImage.getLayoutParams();
                    l.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    bottomImage.setLayoutParams(l);
                    bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    countdown = 3;
                }

                // Created before fetchLt because SplashConfigCallback and SplashImageCallback post
                // their messages to it.
                handler = new CountdownHandler(this, countdownText,waitingView,topImage);

        //获取App配置信息
        final long startTime = System.currentTimeMillis();
        App.fetchLt(new SplashConfigCallback(this, startTime, splashView));


        return splashView;


    }

    @Override
    public void dismiss() {
        if (this.loadTask != null && !this.loadTask.isDone()) {
            this.loadTask.cancel(true);
        }
        // Removing both message kinds keeps a queued tick or reveal from touching the views after
        // dismissal.
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);

    }
}
