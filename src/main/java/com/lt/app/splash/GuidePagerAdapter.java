package com.lt.app.splash;

import android.support.v4.view.bs;
import android.view.View;
import android.view.ViewGroup;

import com.lt.app.model.LT;

import java.util.List;

class GuidePagerAdapter extends bs {
    final GuideDataCallback owner;
    final LT appConfig;
    final List<View> views;
    GuidePagerAdapter(GuideDataCallback owner,LT config,List<View> views) {

        this.owner = owner;
        this.appConfig = config;
        this.views = views;
    }

    @Override
    public int a() {
        // The count comes from the same config list used to build one view per image, so the count
        // and the views list stay the same size.
        return appConfig.guide.imgs.size();
    }


    @Override
    public Object a(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

        container.removeView(views.get(position));
    }

    @Override
    public boolean a(View view, Object object) {
        // The pages are the views themselves, so an identity comparison is enough.
        return view == object;
    }

}
