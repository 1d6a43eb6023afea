/*
 * Restarts the breathe animation on the start button each time the user lands on the last guide
 * page, but only when the fragment shows a start button; scroll events are ignored.
 */
package com.lt.app.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.upin158.a.x1101.R;

import java.util.List;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideDataCallback owner;
    final List<View> views;

    GuidePageListener(GuideDataCallback owner, List<View> views) {

        this.owner = owner;
        this.views = views;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        if (owner.fragment.showStart && position == views.size()-1) {
            View btnStart = views.get(position).findViewById(R.id.btnStart);
            // Clearing first makes the animation restart from the beginning when the last page is
            // selected again.
            btnStart.clearAnimation();
            btnStart.startAnimation(AnimationUtils.loadAnimation(owner.fragment.getActivity(), R.anim.breathe));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
