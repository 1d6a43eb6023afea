package com.lt.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bp;

class RefreshListener implements bp {
    final WebActivity activity;

    final SwipeRefreshLayout layout;

    RefreshListener(final WebActivity webActivity, final SwipeRefreshLayout swipeRefreshLayout) {
        activity = webActivity;
        layout = swipeRefreshLayout;
    }

    @Override
    public void a() {
        activity.webView.reload();
        layout.setRefreshing(false);
    }
}
