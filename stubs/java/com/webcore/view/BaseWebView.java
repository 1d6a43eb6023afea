// Stand-in for the JS bridge library's web view: the page calls handlers registered by name
// through one JavaScript interface, window.LTBridge, and gets answers through its LTBridgeReply.
package com.webcore.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.b.a.c_2;
import com.b.a.k;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BaseWebView extends WebView implements c_2 {
    final Map<String, k> handlers = new HashMap<>();
    final Handler main = new Handler(Looper.getMainLooper());

    public BaseWebView(Context context) { this(context, null); }

    public BaseWebView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        view.addJavascriptInterface(new JsBridge(), "LTBridge");
    }

    @Override
    public void a(String name, k handler) {
        handlers.put(name, handler);
    }

    /** The page's window.LTBridge. */
    public class JsBridge {
        /** Runs handler name on the main thread; unknown names are ignored. */
        @JavascriptInterface
        public void call(String name, String data, String callbackId) {
            main.post(() -> {
                k handler = handlers.get(name);
                if (handler == null)
                    return;
                Object arg = data;
                try {
                    arg = new JSONObject(data);
                } catch (Exception e) { // not a JSON object: passed on as given
                }
                // The answer may come from any thread; the engine wants the main one.
                handler.a(arg, response -> main.post(() -> view.evaluateJavascript(
                        "window.LTBridgeReply(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(response) + ")", null)));
            });
        }
    }
}
