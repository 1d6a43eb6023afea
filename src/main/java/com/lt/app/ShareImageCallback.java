package com.lt.app;

import android.graphics.Bitmap;

import com.lt.app.busi.WeChatPay;

/**
 * Image-load callback that hands the loaded bitmap, the captured page info and the
 * isShareInTimeline flag to WeChatPay.share.
 */
class ShareImageCallback implements com.c.a.b.g<Bitmap> {
    final WeChatShareAction shareAction;
    final PageInfo pageInfo;

    ShareImageCallback(WeChatShareAction shareAction, PageInfo pageInfo) {

        this.shareAction = shareAction;
        this.pageInfo = pageInfo;
    }

    @Override
    public void a(Exception e, Bitmap bitmap) {
        WeChatPay.share(shareAction.isShareInTimeline, pageInfo, bitmap);
    }
}
