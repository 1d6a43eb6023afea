package com.lt.app;

import android.graphics.Bitmap;

import com.lt.app.busi.WeChatPay;

/**
 * Image-load callback that hands the loaded bitmap, the captured page info and the isQzone flag to
 * WeChatPay.share.
 */
class ShareImageCallback implements com.c.a.b.g<Bitmap> {
    final WeChatShareAction webActivityData;
    final PageInfo pageInfo;

    ShareImageCallback(WeChatShareAction data,PageInfo pageInfo) {

        this.webActivityData = data;
        this.pageInfo = pageInfo;
    }

    @Override
    public void a(Exception e, Bitmap bitmap) {
        WeChatPay.share(webActivityData.isQzone, pageInfo, bitmap);
    }
}
