/*
 * Builds the guide pages once appConfig arrives: one inflated guide_item per image URL, a start
 * button on the last page when the fragment asks for it, a ViewPager backed by GuidePagerAdapter,
 * and a SmartTabLayout indicator that reports to GuidePageListener. After setup it stores
 * appConfig.guide.verCode under k_guide_ver, which SplashConfigCallback compares against to decide
 * whether to show the guide again. With no usable guide it calls the fragment's start listener
 * straight away.
 */
package com.lt.app.splash;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.c.b.x;
import com.lt.app.App;
import com.lt.app.LtReadyListener;
import com.lt.app.model.LT;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.upin158.a.x1101.R;

import java.util.ArrayList;
import java.util.List;

class GuideDataCallback implements LtReadyListener {
    final GuideFragment fragment;
    final View view;
    GuideDataCallback(GuideFragment fragment, View guideView) {

        this.fragment = fragment;
        this.view = guideView;
    }

    @Override
    public void onLtReady(LT appConfig) {
        // At least two images are required; with zero or one, or a null anywhere along the chain,
        // the else branch fires the start listener with a null view.
        if (appConfig != null && appConfig.guide != null && appConfig.guide.imgs != null && appConfig.guide.imgs.size() >= 2) {
            List<View> views = new ArrayList<>(appConfig.guide.imgs.size());
            LayoutInflater infl = LayoutInflater.from(fragment.getContext());
            for (String img : appConfig.guide.imgs) {
                View s = infl.inflate(R.layout.guide_item, null, false);
                //加载网络图片
                x.a(fragment.getContext()).b(img).b((ImageView) s.findViewById(R.id.imageView));
                views.add(s);
            }
            if (fragment.showStart) {
                // Only the last page's button is shown; views has at least two entries here, so
                // size() - 1 is always a real page.
                ImageView btnStart = (ImageView) views.get(views.size() - 1).findViewById(R.id.btnStart);
                btnStart.setVisibility(View.VISIBLE);
                if (this.fragment.startListener != null) {
                    btnStart.setOnClickListener(this.fragment.startListener);
                }
            }
            //ViewPager
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            GuidePagerAdapter adapter = new GuidePagerAdapter(this, appConfig, views);
            viewPager.setAdapter(adapter);

            SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
            viewPagerTab.setViewPager(viewPager);
            viewPagerTab.setOnPageChangeListener(new GuidePageListener(this, views));
            //更新版本
            App.getInstance().getAppPreferences().edit().putInt("k_guide_ver", appConfig.guide.verCode).commit();
        } else {
            if (this.fragment.startListener != null) {
                this.fragment.startListener.onClick(null);
            }

        }
    }
}
