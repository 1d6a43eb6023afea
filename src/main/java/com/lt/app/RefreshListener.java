/*
 * Handles the pull-to-refresh gesture by reloading the web view and turning the spinner off at
 * once, without waiting for the reload to finish.
 */
package com.lt.app;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebActivity activity;

    final SwipeRefreshLayout layout;

    RefreshListener(final WebActivity webActivity, final SwipeRefreshLayout swipeRefreshLayout) {
        activity = webActivity;
        layout = swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
        layout.setRefreshing(false);
    }
}
