/*
 * Shares page info to WeChat, either into a chat or into the timeline, as isShareInTimeline says.
 */
package com.lt.app;

import android.content.Context;
import android.text.TextUtils;

import com.c.b.x;
import com.lt.app.busi.WeChatPay;

class WeChatShareAction implements ResultListener {
    final WebActivity activity;

    final Context context;

    final boolean isShareInTimeline;

    WeChatShareAction(final WebActivity activity, final Context context, final boolean isShareInTimeline) {
        this.activity = activity;
        this.context = context;
        this.isShareInTimeline = isShareInTimeline;
    }

    @Override
    public void onResult(final PageInfo pageInfo) {
        // With a share image URL, the work passes to ShareImageCallback along with this action and
        // the page info. Without one, WeChatPay.share is called at once with null.
        if (!TextUtils.isEmpty(pageInfo.imageUrl)) {
            (x.a(context).b(pageInfo.imageUrl)).c().a(new ShareImageCallback(this, pageInfo));
        } else {
            WeChatPay.share(isShareInTimeline, pageInfo, null);
        }
    }
}
