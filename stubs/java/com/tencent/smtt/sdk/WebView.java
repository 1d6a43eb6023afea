// Stand-in for X5's WebView: a layout whose only child, an Android WebView, does the work; calls,
// client events and scrolling pass between the two.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Unlike X5, which can run its own browser core, every call here goes to the system Android
 * WebView.
 */
public class WebView extends FrameLayout {
    /** The engine; it fills this layout. */
    protected final android.webkit.WebView view;
    final WebSettings settings;

    public WebView(Context context) { this(context, null); }

    public WebView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        view = new android.webkit.WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                WebView.this.onScrollChanged(l, t, oldl, oldt);
            }
        };
        addView(view);
        settings = new WebSettings(view.getSettings());
    }

    public static class HitTestResult {
        final int type;

        HitTestResult(int type) { this.type = type; }

        /** 0 when the touch was on no link, image or other item. */
        public int getType() { return type; }
    }

    public void loadUrl(String url) { view.loadUrl(url); }

    public String getUrl() { return view.getUrl(); }

    public String getTitle() { return view.getTitle(); }

    public void reload() { view.reload(); }

    public boolean canGoBack() { return view.canGoBack(); }

    public void goBack() { view.goBack(); }

    public void clearHistory() { view.clearHistory(); }

    public WebSettings getSettings() { return settings; }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        view.evaluateJavascript(script, callback::onReceiveValue);
    }

    /**
     * Only the type is carried over; X5's result also gives the touched link or image address
     * through getExtra, which this stub leaves out.
     */
    public HitTestResult getHitTestResult() {
        return new HitTestResult(view.getHitTestResult().getType());
    }

    /**
     * Only five events are forwarded; other X5 client callbacks, such as shouldInterceptRequest or
     * SSL errors, never reach c in this stub.
     */
    public void setWebViewClient(final WebViewClient c) {
        // Android's base class sends the request form of shouldOverrideUrlLoading to the url form.
        view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return c.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
                c.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                c.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView v, int code, String text,
                    String url) {
                c.onReceivedError(WebView.this, code, text, url);
            }

            @Override
            public void onReceivedHttpError(android.webkit.WebView v,
                    android.webkit.WebResourceRequest q, android.webkit.WebResourceResponse r) {
                c.onReceivedHttpError(WebView.this, new WebResourceRequest(q),
                        new WebResourceResponse(r));
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient c) {
        view.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView v, String url, String message,
                    android.webkit.JsResult r) {
                return c.onJsAlert(WebView.this, url, message, new JsResult(r));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView v, String url, String message,
                    android.webkit.JsResult r) {
                return c.onJsConfirm(WebView.this, url, message, new JsResult(r));
            }

            @Override
            public void onProgressChanged(android.webkit.WebView v, int progress) {
                c.onProgressChanged(WebView.this, progress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView v, String title) {
                c.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView v,
                    android.webkit.ValueCallback<Uri[]> cb, FileChooserParams params) {
                // Only createIntent is passed on; X5's parameters also give the accept types and
                // mode, which this stub does not offer.
                return c.onShowFileChooser(WebView.this, cb == null ? null : cb::onReceiveValue,
                        params::createIntent);
            }
        });
    }
}
