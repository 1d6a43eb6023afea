/*
 * Receives the Tencent SDK's completion, error and cancel callbacks for a QQ share and ignores all
 * three.
 */
package com.lt.app;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqShareAction action;

    QqShareListener(final QqShareAction shareAction) {
        this.action = shareAction;
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
