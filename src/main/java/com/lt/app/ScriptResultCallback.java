/*
 * Receives a string through the com.tencent.smtt ValueCallback, stores it as the page content when
 * usable, and forwards the same PageInfo to the listener.
 */
package com.lt.app;

import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;

class ScriptResultCallback implements ValueCallback<String> {
    final WebActivity activity;
    final PageInfo pageInfo;
    final ResultListener listener;
    ScriptResultCallback(WebActivity webActivity, PageInfo pageInfo, ResultListener listener) {

        this.activity = webActivity;
        this.pageInfo = pageInfo;
        this.listener = listener;
    }

    public void onValue(String content) {

        // The literal string "null" is treated like an empty value and keeps any earlier content;
        // the listener is called in both cases.
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            this.pageInfo.content = content;
        }
        listener.onResult(pageInfo);
    }

    @Override
    public void onReceiveValue(String content) {
        onValue(content);
    }
}
