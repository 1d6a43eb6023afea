/*
 * Builds the parameter bundle for a QQ share from the page info and sends it to QQ or Qzone
 * through the Tencent SDK. The results go to a listener that ignores them.
 */
package com.lt.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

class QqShareAction implements ResultListener {
    final WebActivity activity;

    /**
     * True sends to Qzone with the image as a one-element list; false sends to QQ with the image
     * as a single string.
     */
    final boolean isShareImage;

    final Activity hostActivity;

    QqShareAction(final WebActivity activity, final boolean isShareImage, Activity hostActivity) {
        this.activity = activity;
        this.isShareImage = isShareImage;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onResult(PageInfo pageInfo) {
        Tencent tencent = App.getInstance().getTencent();
        // Without a Tencent instance, the share silently does nothing.
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", pageInfo.title);
        params.putString("summary", pageInfo.content);
        params.putString("targetUrl", pageInfo.url);
        // The imageUrl key is left out when the page has no share image.
        if (!TextUtils.isEmpty(pageInfo.imageUrl)) {
            if (isShareImage) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(pageInfo.imageUrl);
                params.putSerializable("imageUrl", imageUrls);
            } else {
                params.putString("imageUrl", pageInfo.imageUrl);
            }
        }
        params.putString("appName", App.getInstance().getAppName());
        QqShareListener listener = new QqShareListener(this);
        if (isShareImage) {
            tencent.shareToQzone(hostActivity, params, listener);
        } else {
            tencent.shareToQQ(hostActivity, params, listener);
        }
    }
}
