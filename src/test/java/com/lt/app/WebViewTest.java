/*
 * Robolectric tests of WebActivity's web view: link routing, load progress and errors, the back
 * key, JavaScript dialogs, file choosing and the LTBridge calls. start() writes one gate reply
 * both to TestGate and straight into App's lt, launches the activity and keeps the inner WebView
 * and its shadow in w and s, which link(), js() and the tests then drive. The callbacks record
 * what happened in res and got, and the tests compare those afterwards.
 */
package com.lt.app;

import static android.app.Activity.*;
import static android.content.DialogInterface.*;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.*;
import android.widget.ProgressBar;
import com.google.gson.Gson;
import com.lt.app.model.LT;
import com.upin158.a.x1101.R;
import com.webcore.view.BaseWebView;
import org.json.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    static final String U = "https://s.example/a";
    WebActivity a;
    WebView w;
    ShadowWebView s;
    /**
     * Last value a file-chooser callback delivered; chosen() presets it, so a null afterwards
     * shows that the callback ran with null.
     */
    Object got;
    /**
     * res gathers one letter per JS dialog outcome; top holds extra top-level gate members spliced
     * in before url.
     */
    String res = "", top = "";

    @Before
    public void setUp() throws Exception {
        TestGate.reset();
    }

    void start(String page, String url) throws Exception {
        // Keys are unquoted and strings single-quoted, which Gson's lenient parsing accepts; page
        // members need a trailing comma, e.g. "nav:false,".
        String j = "{isOk:true," + top + "url:'" + U + "',page:{" + page + "tintColor:'#000000'}}";
        TestGate.put("/gate/android/", j);
        App.getInstance().lt = new Gson().fromJson(j, LT.class);
        go(url == null ? new Intent() : new Intent().setData(Uri.parse(url)));
        TestGate.waitFor(() -> a.webView != null);
        // The actual WebView is child 0 of the activity's web view container.
        w = (WebView) a.webView.getChildAt(0);
        s = shadowOf(w);
    }

    void go(Intent i) {
        a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
    }

    /**
     * True when the installed WebViewClient takes the URL over instead of letting the view load
     * it.
     */
    boolean link(String url) {
        return s.getWebViewClient().shouldOverrideUrlLoading(w, url);
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void links() throws Exception {
        start("nav:false,", U);
        assertFalse(link(U + "b"));
        start("allBlank:true,", U);
        assertTrue(link(U + "b"));
        // With allBlank the link is intercepted and a javascript: URL is loaded that picks between
        // the link tagged #-x-self and the link tagged #-x-blank.
        assertTrue(s.getLastLoadedUrl().matches("(?s)javascript:.*'" + U + "b#-x-self' :.*'" + U + "b#-x-blank'.*"));
        // A #-x-self link loads in place, while tel: and #-x-blank links are handed to other
        // activities.
        assertFalse(link(U + "#-x-self"));
        assertTrue(link("tel:1"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertTrue(link(U + "#-x-blank"));
        assertEquals(U + "#-x-blank", next().getDataString());
        start("", U);
        assertFalse(link(U + "b"));
        // Hit-test type 7 is WebView.HitTestResult.SRC_ANCHOR_TYPE, a tapped link.
        s.setHitTestResult(ShadowWebView.createHitTestResult(7, U + "b"));
        a.webView.loadUrl("file:///android_asset/err.html");
        // While the error page is showing, a tapped link is not intercepted; once U is loaded, the
        // same tap opens a new WebActivity with the link as its data.
        assertFalse(link(U + "b"));
        a.webView.loadUrl(U);
        assertTrue(link(U + "b"));
        Intent i = next();
        assertEquals(U + "b", i.getDataString());
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        go(i);
        // In the activity opened for the link, the back button finishes it.
        a.navigationViews.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageLoading() throws Exception {
        start("", U);
        ProgressBar p = a.findViewById(R.id.progressBar);
        WebViewClient c = s.getWebViewClient();
        WebChromeClient h = s.getWebChromeClient();
        h.onReceivedTitle(w, "T");
        assertTrue(a.navigationViews.shareButton.isEnabled());
        c.onPageStarted(w, U, null);
        // Sharing is enabled once a title arrives and disabled again when a new page starts.
        assertFalse(a.navigationViews.shareButton.isEnabled());
        h.onProgressChanged(w, 3);
        // A reported progress of 3 shows as 8 while 50 shows as 50, so small values are raised
        // before display.
        assertEquals(8, p.getProgress());
        h.onProgressChanged(w, 50);
        assertEquals(50, p.getProgress());
        h.onReceivedTitle(w, "T");
        assertTrue(a.navigationViews.shareButton.isEnabled());
        assertNull(p.getAnimation());
        c.onPageFinished(w, U);
        // The bar gets its fade-out AlphaAnimation only when the page finishes, not on progress or
        // title.
        assertTrue(p.getAnimation() instanceof android.view.animation.AlphaAnimation);
        c.onReceivedError(w, -2, "x", U + "b");
        // An error for a URL other than the loaded page changes nothing, while an error for the
        // page itself loads err.html with the failed URL after the #.
        assertEquals(U, s.getLastLoadedUrl());
        c.onReceivedError(w, -2, "x", U);
        String e = "file:///android_asset/err.html#" + U;
        assertEquals(e, s.getLastLoadedUrl());
        assertFalse(s.wasClearHistoryCalled());
        c.onPageFinished(w, e);
        // History is cleared only when the error page finishes loading.
        assertTrue(s.wasClearHistoryCalled());
    }

    boolean back() {
        return a.onKeyDown(KEYCODE_BACK, new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
    }

    @Test
    public void backKey() throws Exception {
        start("", null);
        // With no data in the intent, the gate's url is loaded.
        assertEquals(U, s.getLastLoadedUrl());
        s.pushEntryToHistory(U);
        s.pushEntryToHistory(U + "b");
        assertTrue(back());
        assertEquals(U, w.getUrl());
        assertTrue(back());
        // At the first history entry, back only shows the exit toast.
        assertEquals("连按两次退出", ShadowToast.getTextOfLatestToast());
        Thread.sleep(850);
        back();
        // A press 850 ms after the toast counts as a new first press, so the double-press window
        // is shorter than that; the press right after it finishes.
        assertFalse(a.isFinishing());
        back();
        assertTrue(a.isFinishing());
    }

    JsResult j;

    JsResult r() {
        // Confirming the result appends y; cancels are read later from the shadow by end().
        return j = new JsResult(x -> res += "y");
    }

    AlertDialog dlg() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void end() {
        idle();
        // Idles first so the dialog's posted handlers run, then appends n if the result was
        // cancelled.
        res += shadowOf(j).wasCancelled() ? "n" : "";
    }

    void press() {
        for (int e : new int[] {ACTION_DOWN, ACTION_UP})
            dlg().dispatchKeyEvent(new KeyEvent(e, KEYCODE_BACK));
        assertFalse(dlg().isShowing());
        end();
    }

    com.tencent.smtt.sdk.WebChromeClient chrome() throws Exception {
        // Constructs com.lt.app.views.WebChromeHandler reflectively around a.webView, made
        // accessible first, and returns it as the X5 chrome client.
        var k = Class.forName("com.lt.app.views.WebChromeHandler").getDeclaredConstructor(a.webView.getClass());
        k.setAccessible(true);
        return (com.tencent.smtt.sdk.WebChromeClient) k.newInstance(a.webView);
    }

    void click(int b) {
        dlg().getButton(b).performClick();
        end();
    }

    @Test
    public void dialogs() throws Exception {
        start("", U);
        WebChromeClient h = s.getWebChromeClient();
        assertTrue(h.onJsAlert(w, U, "hi", r()));
        assertEquals("hi", shadowOf(dlg()).getMessage());
        click(BUTTON_POSITIVE);
        for (int b : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            assertTrue(h.onJsConfirm(w, U, "ok?", r()));
            click(b);
        }
        h.onJsConfirm(w, U, "ok?", r());
        dlg().cancel();
        end();
        h.onJsConfirm(w, U, "ok?", r());
        press();
        h.onJsAlert(w, U, "hi", r());
        press();
        // each answer once: X5's result, counted
        chrome().onJsConfirm(null, U, "ok?", new com.tencent.smtt.export.external.interfaces.JsResult(null) {
            public void cancel() { res += "c"; }
        });
        press();
        // Read in order: alert OK y, confirm OK y, confirm Cancel n, dialog cancel n, back on a
        // confirm n, back on an alert y, back on the X5 confirm c.
        assertEquals("yynnnyc", res);
    }

    /**
     * Checks that the next started-for-result activity used request code 5173, presets got to o,
     * then delivers code and an intent carrying u (or no intent when u is null).
     */
    ShadowActivity.IntentForResult chosen(Object o, int code, Uri u) {
        ShadowActivity.IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(5173, f.requestCode);
        got = o;
        shadowOf(a).receiveResult(f.intent, code, u == null ? null : new Intent().setData(u));
        return f;
    }

    @Test
    @Config(shadows = P.class)
    public void fileUpload() throws Exception {
        start("", U);
        Intent i = new Intent("pick");
        Uri u = Uri.parse("content://f/1");
        s.getWebChromeClient().onShowFileChooser(w, v -> got = v, new WebChromeClient.FileChooserParams() {
            public int getMode() { return 0; }
            public String[] getAcceptTypes() { return null; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return i; }
        });
        // The chooser intent started is exactly the one createIntent returned, and shadow P turns
        // the OK result into one Uri.
        assertSame(i, chosen(1, RESULT_OK, u).intent);
        assertArrayEquals(new Uri[] {u}, (Uri[]) got);
        // the engine's older path: LTWebView's chrome client, as LTWebView makes it
        var c = chrome();
        c.openFileChooser(v -> got = v, "image/png", null);
        // An explicit accept type becomes the intent's type, and a cancelled pick hands the
        // callback null.
        assertEquals("image/png", chosen(1, RESULT_CANCELED, null).intent.getType());
        assertNull(got);
        c.openFileChooser(v -> got = v, "", null);
        Intent d = chosen(1, RESULT_OK, u).intent;
        assertEquals("*/*", d.getType());
        assertArrayEquals(new String[] {"image/jpeg", "image/png", "image/bmp"}, d.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals(u, got);
    }

    String js(String name, String data) {
        ((BaseWebView.JsBridge) s.getJavascriptInterface("LTBridge")).call(name, data, "7");
        idle();
        return s.getLastEvaluatedJavascript();
    }

    int code(String name, String data) throws Exception {
        // Turns window.LTBridgeReply(a, b) into the JSON array [a, b]; b is a JSON string whose
        // text member holds its own JSON with errorCode.
        JSONArray r = new JSONArray(js(name, data).replaceFirst("^window.LTBridgeReply\\((.*)\\)$", "[$1]"));
        assertEquals("7", r.get(0));
        JSONObject o = new JSONObject(r.getString(1));
        assertEquals(0, o.get("success"));
        return new JSONObject(o.getString("text")).getInt("errorCode");
    }

    @Test
    public void bridge() throws Exception {
        start("", U);
        // Without bridge:true in the gate reply, a call gets no reply at all.
        assertNull(js("net", "x"));
        top = "bridge:true,";
        start("", U);
        for (String n : new String[] {"aliPay", "wxPay", "net"})
            assertEquals(10, code(n, "[1]"));
        assertEquals(20, code("net", "{url:'ftp:x'}"));
    }

    @Implements(WebChromeClient.FileChooserParams.class)
    public static class P {
        @Implementation
        protected static Uri[] parseResult(int c, Intent d) {
            return c == RESULT_OK ? new Uri[] {d.getData()} : null;
        }
    }
}
