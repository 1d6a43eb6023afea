/*
 * Pager adapter over a fixed list of pre-inflated guide pages: a page's view is added to the
 * container when instantiated and removed when destroyed, and that view doubles as its key object.
 */
package com.lt.app.splash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lt.app.model.LT;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
    final GuideDataCallback owner;
    final LT appConfig;
    final List<View> views;
    GuidePagerAdapter(GuideDataCallback owner,LT config,List<View> views) {

        this.owner = owner;
        this.appConfig = config;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count comes from the image list, which matches views.size() because
        // GuideDataCallback inflates one view per image.
        return appConfig.guide.imgs.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
