/*
 * Maps each share menu item to a share call: act_wx and act_pyq go to shareToWeChat with false and
 * true, and act_qq and act_qz go to shareToQq with false and true. Any click, even an unknown id,
 * returns true.
 */
package com.lt.app;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.upin158.a.x1101.R;

class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    final WebActivity activity;

    ShareMenuListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.act_wx:
                activity.shareToWeChat(false);
                break;
            case R.id.act_pyq:
                activity.shareToWeChat(true);
                break;
            case R.id.act_qq:
                activity.shareToQq(false);
                break;
            case R.id.act_qz:
                activity.shareToQq(true);
                break;
        }
        return true;
    }
}
