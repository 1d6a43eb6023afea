package com.lt.app;

import android.support.v7.widget.eb;
import android.view.MenuItem;

class ActionMenuListener implements eb {
    final WebActivity activity;

    ActionMenuListener(final WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public boolean a(MenuItem menuItem) {
        int index = menuItem.getOrder();
        activity.loadAction(activity.page.actions.get(index));
        return true;
    }
}
