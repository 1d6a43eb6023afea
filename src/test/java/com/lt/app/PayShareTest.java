/*
 * Opens WebActivity on a shop page with the bridge enabled and calls LTBridge handlers the way
 * page script does. Each answer is read back from the window.LTBridgeReply call it evaluates. The
 * share menu is also driven into the WeChat and Tencent APIs, whose last request is kept in static
 * fields cleared before each test.
 */
package com.lt.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.lt.app.busi.WeChatPay;
import com.lt.app.busi.alipay.PayResult;
import com.lt.app.model.LT;
import com.lt.app.model.LTDefaultPage;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.upin158.a.x1101.R;
import com.upin158.a.x1101.wxapi.WXPayEntryActivity;
import com.webcore.view.BaseWebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** The JavaScript bridge (net, aliPay, wxPay through PayJsBridge) and the share menu. */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {
    /**
     * PAY is a complete wxPay order whose appid matches the app; shares are expected to carry URL,
     * the page url P plus x-from=app-1, as the link and P as the title.
     */
    static final String PAY = "{appid:'wx-sample-appid',partnerid:'p',prepayid:'q',noncestr:'n',package:'P',timestamp:'1',sign:'s'}",
            URL = "https://shop.example/p?x-from=app-1", IMG = "https://shop.example/s.png", P = "https://shop.example/p";
    WebActivity a;
    WebView inner;
    ShadowWebView sw;
    int n;

    @Before
    public void open() throws Exception {
        TestGate.reset();
        WXAPIFactory.lastReq = null;
        Tencent.lastShare = null;
        // WeChatPay caches its IWXAPI, bound to the Application of the test that made it
        Field api = WeChatPay.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        // A hand-built config with the bridge turned on is installed before the activity is built.
        LT lt = new LT();
        lt.bridge = true;
        lt.page = new LTDefaultPage();
        lt.page.tintColor = "#000000";
        App.getInstance().lt = lt;
        a = Robolectric.buildActivity(WebActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/p"))).setup().get();
        inner = (WebView) a.webView.getChildAt(0);
        sw = shadowOf(inner);
    }

    /**
     * Invokes the named handler through the LTBridge javascript interface with a reply id, then
     * drains the main looper so posted work starts.
     */
    void send(String name, String data, String id) {
        ((BaseWebView.JsBridge) sw.getJavascriptInterface("LTBridge")).call(name, data, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the last evaluated javascript is the reply call for this id. It returns the
     * call's first argument decoded as a JSON string literal; the answer inside is itself JSON
     * text.
     */
    String reply(String id) throws Exception {
        String p = "window.LTBridgeReply(\"" + id + "\",";
        TestGate.waitFor(() -> String.valueOf(sw.getLastEvaluatedJavascript()).startsWith(p));
        return (String) new JSONTokener(sw.getLastEvaluatedJavascript().substring(p.length())).nextValue();
    }

    /**
     * A fresh numeric id per call keeps an earlier reply from satisfying the wait.
     */
    String call(String name, String data) throws Exception {
        send(name, data, "" + ++n);
        return reply("" + n);
    }

    /**
     * Expected failure reply: success 0 and text holding a quoted object, e.g. err(10, "参数不足")
     * gives {"success":0,"text":"{\"errorCode\":10,\"errorMessage\":\"参数不足\"}"}.
     */
    static String err(int code, String msg) {
        return "{\"success\":0,\"text\":" + JSONObject.quote("{\"errorCode\":" + code + ",\"errorMessage\":" + JSONObject.quote(msg) + "}") + "}";
    }

    void fails(String name, String data, int code, String msg) throws Exception {
        assertEquals(err(code, msg), call(name, data));
    }

    @Test
    public void netSendsTheRequestUnderASpinner() throws Exception {
        TestGate.put("/api", "hi");
        // POST params are form-encoded into the body, so 'a b' arrives as q=a+b.
        assertEquals("{\"success\":1,\"text\":\"hi\"}", call("net", "{url:'https://shop.example/api',method:'POST',headers:{X:'1'},params:{q:'a b'}}"));
        assertEquals(asList("POST /api q=a+b"), TestGate.requests);
        // The spinner dialog was created for the request and is no longer showing once the reply
        // is in.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertFalse(d.isShowing());
    }

    @Test
    public void netRulesAndErrors() throws Exception {
        // Codes seen here: 20 for a url that is not http or https, 10 for data that is not an
        // object, and 100 carrying the HTTP status line.
        fails("net", "{url:'ftp://x'}", 20, "url 参数无效，必须以 http:// 或 https:// 打头。");
        fails("net", "x", 10, "参数不足");
        TestGate.put("/g", "ok");
        // indicator:false creates no spinner, and a method-less request is a GET with params in
        // the query string.
        assertEquals("{\"success\":1,\"text\":\"ok\"}", call("net", "{url:'https://shop.example/g',params:{a:1},indicator:false}"));
        assertNull(ShadowDialog.getLatestDialog());
        fails("net", "{url:'https://shop.example/no',method:'PUT'}", 100, "HTTP 404 Not Found");
        call("net", "{url:'https://shop.example/g',method:'DELETE'}");
        // Only the POST case sends a body; PUT and DELETE go out with an empty one like GET.
        assertEquals(asList("GET /g?a=1 ", "PUT /no ", "DELETE /g "), TestGate.requests);
    }

    @Test
    public void aliPayAnswersTheUnpaidMemo() throws Exception {
        // The memo of the unpaid result becomes the errorMessage of a code-100 reply.
        fails("aliPay", "{orderString:'o'}", 100, "用户中途取消，未支付");
    }

    @Test
    public void aliPayRules() throws Exception {
        fails("aliPay", "{}", 100, "请提供 orderString");
        // The result value holds braces and a semicolon that must not end the earlier matches.
        PayResult r = new PayResult("resultStatus={9000};memo={ok};result={a={b};c=d}");
        assertEquals("9000 ok", r.getResultStatus() + " " + r.getResultMessage());
    }

    @Test
    public void wxPayAnswersWeChatsReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes WeChat look installed.
        shadowOf(app.getPackageManager()).installPackage(pi);
        send("wxPay", PAY, "w");
        PayReq q = (PayReq) WXAPIFactory.lastReq;
        // Each order field lands in the PayReq under its SDK name, e.g. package becomes
        // packageValue.
        assertEquals("wx-sample-appid p q n P 1 s", String.join(" ", q.appId, q.partnerId, q.prepayId, q.nonceStr, q.packageValue, q.timeStamp, q.sign));
        // Starts WXPayEntryActivity with the intent the WeChat API launched; its broadcast turns
        // into the reply for id w, here a cancel.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(err(100, "用户取消"), reply("w"));
    }

    @Test
    public void wxPayErrors() throws Exception {
        // A wrong appid is code 30, and each field removed in turn is code 40 naming it.
        fails("wxPay", "{appid:'x'}", 30, "appid 应为 wx-sample-appid");
        for (String k : "partnerid prepayid noncestr package timestamp sign".split(" ")) {
            JSONObject d = new JSONObject(PAY);
            d.remove(k);
            fails("wxPay", d.toString(), 40, "缺少 " + k);
        }
        // A complete order with no WeChat installed is code 100, and no request is sent.
        fails("wxPay", PAY, 100, "您没有安装微信客户端");
        assertNull(WXAPIFactory.lastReq);
    }

    /**
     * Gives the page a title, taps share, picks the menu item and answers the javascript that
     * reads the page description with desc.
     */
    void share(int item, String desc) {
        sw.getWebChromeClient().onReceivedTitle(inner, "T");
        shadowOf((android.view.View) a.findViewById(R.id.nav_share)).checkedPerformClick();
        a.shareMenu.getMenu().performIdentifierAction(item, 0);
        sw.getLastEvaluatedJavascriptCallback().onReceiveValue(desc);
    }

    @Test
    public void sharesToWeChatFriendsAndMoments() throws Exception {
        TestGate.png("/s.png", 20, 10);
        App.getLt().shareImg = IMG;
        share(R.id.act_wx, "desc");
        TestGate.waitFor(() -> WXAPIFactory.lastReq != null);
        SendMessageToWX.Req q = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        WXMediaMessage m = q.message;
        // Friends share: link URL, title P, description desc, scene 0, thumb from the 20 px served
        // image.
        assertEquals(URL + " " + P + " desc 0 20", ((WXWebpageObject) m.mediaObject).webpageUrl + " " + m.title + " " + m.description + " " + q.scene + " " + m.thumb.getWidth());
        App.getLt().shareImg = null;
        // A description answer of "null" falls back to the link, and scene 1 posts to moments;
        // without shareImg the thumb is the launcher icon.
        share(R.id.act_pyq, "null");
        q = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        m = q.message;
        assertEquals(URL + " " + P + " 1", m.description + " " + m.title + " " + q.scene);
        assertTrue(m.thumb.sameAs(BitmapFactory.decodeResource(a.getResources(), R.mipmap.ic_launcher)));
    }

    @Test
    public void sharesToQqAndQzone() throws Exception {
        App.getLt().shareImg = IMG;
        share(R.id.act_qq, "desc");
        Bundle b = Tencent.lastParams;
        // QQ gets req_type 1 with title, summary, link, image url and the app name from the
        // manifest.
        assertEquals("shareToQQ 1 " + P + " desc " + URL + " " + IMG + " 优品商城", Tencent.lastShare + " " + b.getInt("req_type") + " " + b.getString("title") + " " + b.getString("summary") + " " + b.getString("targetUrl") + " " + b.getString("imageUrl") + " " + b.getString("appName"));
        share(R.id.act_qz, "desc");
        assertEquals("shareToQzone", Tencent.lastShare);
        // Qzone takes the image as a list rather than one string.
        assertEquals(asList(IMG), Tencent.lastParams.getSerializable("imageUrl"));
    }
}
