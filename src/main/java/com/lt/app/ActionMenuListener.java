/*
 * Runs the page action picked from the popup menu: the item's order is used as an index into the
 * activity's current page actions.
 */
package com.lt.app;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class ActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    final WebActivity activity;

    ActionMenuListener(final WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int index = menuItem.getOrder();
        activity.loadAction(activity.page.actions.get(index));
        return true;
    }
}
