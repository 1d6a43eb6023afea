// Stand-in for X5's JsResult: the answer to a page's alert or confirm, given to the Android one.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    final android.webkit.JsResult r;

    public JsResult(android.webkit.JsResult r) { this.r = r; }

    public void confirm() { r.confirm(); }

    public void cancel() { r.cancel(); }
}
