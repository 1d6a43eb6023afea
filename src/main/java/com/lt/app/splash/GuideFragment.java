/*
 * Fragment that shows the guide pager: onCreateView inflates the layout and asks App.fetchLt for
 * data, handing the view to GuideDataCallback, and onDestroy cancels that request if it is still
 * running. Callers create it through newInstance and set the start listener before the data
 * arrives, because GuideDataCallback reads showStart and startListener when it builds the pages.
 */
package com.lt.app.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lt.app.App;
import com.upin158.a.x1101.R;

/**
 * 升级用户显示新特性
 */
public class GuideFragment extends Fragment {
    public static GuideFragment newInstance(boolean showStart) {

        GuideFragment fragment = new GuideFragment();
        fragment.showStart = showStart;
        return fragment;
    }
    com.c.a.b.f loadTask = null;
    View.OnClickListener startListener = null;
    boolean showStart= false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // GuideDataCallback fills in the pages later, and the fetch task is kept so onDestroy() can cancel
        // it.
        View guideView = inflater.inflate(R.layout.fragment_guide, container, false);

        //获取App配置信息
        this.loadTask = App.fetchLt(new GuideDataCallback(this, guideView));


        return guideView;


    }

    public void setStartListener(View.OnClickListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public void onDestroy() {
        // The isDone check leaves a finished request alone and cancels only one still running.
        if (this.loadTask != null && !this.loadTask.isDone()) {
            this.loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
