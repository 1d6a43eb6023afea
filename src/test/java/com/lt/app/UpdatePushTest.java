/*
 * Robolectric tests that run WebActivity against a canned gate reply held in TestGate, covering
 * the update prompt and APK download, the push on/off switch and opening a pushed link. Each test
 * starts from TestGate.reset() and a default reply, and any config() call must come before the
 * activity launch or fetch that reads the reply.
 */
package com.lt.app;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import com.loveplusplus.update.DownloadService;
import com.lt.app.busi.AppInitializer;
import com.upin158.a.x1101.R;
import java.io.File;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UpdatePushTest {
    /**
     * Base URL that the gate reply, the home page and the served APK all live under.
     */
    static final String G = "https://gate.shop.example/";
    App app = App.getInstance();

    @Before
    public void setUp() throws Exception {
        TestGate.reset();
        config("\"qr\":true");
    }

    /**
     * The members in more are spliced raw after page, so they must be valid JSON member text with
     * no leading comma, e.g. "\"push\":true".
     */
    void config(String more) {
        TestGate.put("/gate/android/", "{\"isOk\":true,\"url\":\"" + G + "home\",\"page\":{\"tintColor\":\"#ffffff\"}," + more + "}");
    }

    WebActivity open(Intent i) {
        return Robolectric.buildActivity(WebActivity.class, i).setup().get();
    }

    /**
     * Advances the main looper's clock by s seconds and runs every post due by then; idle(0) runs
     * only posts that are already due.
     */
    void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    Intent home() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WebActivity.class);
    }

    @Test
    public void offersUpdateAndInstallsIt() throws Exception {
        config("\"ver\":{\"code\":2,\"msg\":\"v2!\",\"pkg\":\"" + G + "app/shop.apk\"}");
        TestGate.put("/app/shop.apk", "APK");
        WebActivity a = open(home());
        TestGate.waitFor(() -> a.webView != null);
        // No alert dialog exists after 9 s but one does by 10 s, so the update prompt is posted
        // with a delay that falls between the two.
        idle(9);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        idle(1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.newUpdateAvailable), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("v2!", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals("暂不升级", d.getButton(BUTTON_NEGATIVE).getText());
        assertEquals("现在升级", d.getButton(BUTTON_POSITIVE).getText());
        d.getButton(BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, which starts the download service.
        idle(0);
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), s.getComponent().getClassName());
        // Robolectric only records started services, so the service is built and started by hand
        // with the captured intent.
        Robolectric.buildService(DownloadService.class, s).create().startCommand(0, 1);
        ShadowApplication sa = shadowOf(app);
        // The download finishes off the main thread, so this polls until the install activity has
        // been queued.
        TestGate.waitFor(() -> sa.peekNextStartedActivity() != null);
        Intent v = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, v.getAction());
        assertEquals("application/vnd.android.package-archive", v.getType());
        assertEquals("APK", new String(java.nio.file.Files.readAllBytes(new File(v.getData().getPath()).toPath())));
        // With the offered version code lowered to 1, running init again must leave the same
        // latest dialog, so no second prompt appears.
        App.getLt().ver.code = 1;
        AppInitializer.init(a);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    /**
     * Sets the gate's push flag, drops the loaded LT and fetches it again, blocking until it has
     * loaded so the push state reflects the new reply.
     */
    void fetch(boolean push) throws Exception {
        config("\"push\":" + push);
        app.clearLt();
        App.fetchLt(null);
        TestGate.waitFor(app::isLtLoaded);
    }

    @Test
    public void followsPushSetting() throws Exception {
        fetch(true);
        assertFalse(JPushInterface.isPushStopped(app));
        JPushInterface.stopPush(app);
        // A push stopped on the device runs again once the gate reply says true.
        fetch(true);
        assertFalse(JPushInterface.isPushStopped(app));
        fetch(false);
        assertTrue(JPushInterface.isPushStopped(app));
    }

    @Test
    public void opensPushedLink() throws Exception {
        Intent i = home().putExtra("PUSH_NOTIFY_URL", G + "p1");
        WebActivity a = open(i);
        // On the first launch the splash stays up while the gate loads, the home page loads here
        // and the pushed URL goes to a newly started activity.
        assertTrue(a.splashDialog.isAdded());
        TestGate.waitFor(() -> a.webView != null);
        assertEquals(G + "home", a.webView.getUrl());
        assertEquals(G + "p1", shadowOf(app).getNextStartedActivity().getDataString());
        // Launching again once the reply is loaded opens the pushed URL in this activity's own web
        // view right away, and no splash is created.
        WebActivity b = open(i);
        assertEquals(G + "p1", b.webView.getUrl());
        assertNull(b.splashDialog);
    }
}
