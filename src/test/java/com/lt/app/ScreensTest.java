/*
 * Tests WebActivity's splash countdown and image, the guide pager, the refusal dialog, the action
 * and share menus, and pull to refresh. Each activity is started against a gate config served by
 * TestGate. Time moves only by idling the main looper's clock, so delays land at exact points.
 */
package com.lt.app;

import static android.os.Looper.getMainLooper;
import static android.os.SystemClock.uptimeMillis;
import static android.view.View.*;
import static com.lt.app.TestGate.*;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.*;
import android.widget.*;
import com.upin158.a.x1101.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The base config lacks its closing brace so tests can append splash or guide settings and
     * then close it; its two actions are a javascript url and a link.
     */
    static final String C = "{isOk:true,url:'https://shop.example/',page:{tintColor:'#000000',actions:"
            + "[{title:'a',url:'javascript:go()'},{title:'b',url:'https://shop.example/b'}]}";

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Serves the config when one is given, builds the activity and waits for the config load; null
     * reuses whatever is already served.
     */
    static WebActivity start(String json) throws Exception {
        if (json != null) put("/gate/android/", json);
        WebActivity a = buildActivity(WebActivity.class).setup().get();
        waitFor(() -> App.getInstance().isLtLoaded());
        return a;
    }

    /**
     * Advances the main looper clock by ms, running every task due in that span.
     */
    static void run(long ms) {
        shadowOf(getMainLooper()).idleFor(ofMillis(ms));
    }

    /**
     * Finds a view inside the splash dialog's fragment view.
     */
    static <T extends View> T v(WebActivity a, int id) {
        return a.splashDialog.getView().findViewById(id);
    }

    static int width(ImageView i) {
        return ((BitmapDrawable) i.getDrawable()).getBitmap().getWidth();
    }

    /**
     * One touch per coordinate: the first is ACTION_DOWN (0), the last ACTION_UP (1), those
     * between ACTION_MOVE (2); x picks the axis and the other stays 0.
     */
    static void drag(View v, boolean x, int... p) {
        for (int i = 0; i < p.length; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? 0 : i < p.length - 1 ? 2 : 1, x ? p[i] : 0, x ? 0 : p[i], 0));
    }

    /** Pulls down, then draws three frames: SwipeRefreshLayout calls its listener when its animation ends. */
    static void pull(View s) {
        // A downward drag of 200 px, then release at the same point.
        drag(s, false, 0, 200, 200);
        for (int i = 0; i < 3; i++, run(500)) {
            // Stamps the drawing time with the current uptime so each draw advances the running
            // animation.
            setField(getField(s, "mAttachInfo"), "mDrawingTime", uptimeMillis());
            s.draw(new android.graphics.Canvas());
        }
    }

    @Test
    public void splashCountsDown() throws Exception {
        long t0 = uptimeMillis();
        WebActivity a = start(C + ",guide:{imgs:['https://i/g.png'],verCode:1}}");
        assertTrue(a.splashDialog.getDialog().isShowing());
        assertFalse(a.splashDialog.isCancelable());
        assertEquals(android.R.style.Theme_Light_NoTitleBar_Fullscreen, a.splashDialog.getTheme());
        assertTrue(requests.get(0).startsWith("GET /gate/android/"));
        TextView t = v(a, R.id.time);
        // At 699 ms after the start the countdown text is still hidden.
        run(t0 + 699 - uptimeMillis());
        assertEquals(GONE, t.getVisibility());
        // By 799 ms it reads 3秒 and then ticks once a second; the guide with verCode 1 is not
        // shown here.
        run(100);
        for (int i = 3; i > 0; i--) {
            assertEquals(i + "秒", t.getText().toString());
            assertTrue(a.splashDialog.isAdded());
            run(1000);
        }
        // After the third second the splash fragment is removed.
        assertFalse(a.splashDialog.isAdded());
    }

    @Test
    public void splashImage() throws Exception {
        png("/b.png", 30, 20);
        // delay:2 starts the count at 2秒, and a top image 30 px wide shows that img_android was
        // loaded.
        WebActivity a = start(C + ",splash:{img:'https://i/a.png',img_android:'https://i/b.png',url:'https://shop.example/ad',delay:2}}");
        TextView t = v(a, R.id.time);
        waitFor(() -> {
            run(700);
            return t.getVisibility() == VISIBLE;
        });
        assertEquals("2秒", t.getText().toString());
        assertEquals(30, width(v(a, R.id.top)));
        // Tapping the splash opens its url, and the dialog is gone after the looper runs.
        a.splashDialog.getView().performClick();
        assertEquals("https://shop.example/ad", shadowOf(a).getNextStartedActivity().getDataString());
        run(0);
        assertFalse(a.splashDialog.isAdded());
    }

    @Test
    public void splashFallbacks() throws Exception {
        // A splash image that fails to load leaves the bundled splash_top drawable in place.
        WebActivity a = start(C + ",splash:{img:'https://i/none.png'}}");
        ImageView top = v(a, R.id.top);
        waitFor(() -> {
            run(700);
            return top.getVisibility() == VISIBLE;
        });
        assertEquals(R.drawable.splash_top, shadowOf(top.getDrawable()).getCreatedFromResId());
        // With baiscKey set, the countdown still shows but the top image is hidden and the bottom
        // image fills the height, stretched with FIT_XY.
        setField(App.getInstance(), "baiscKey", "k");
        a = start(null);
        run(700);
        assertEquals(VISIBLE, v(a, R.id.time).getVisibility());
        assertEquals(GONE, v(a, R.id.top).getVisibility());
        ImageView b = v(a, R.id.bottom);
        assertEquals(-1, b.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_XY, b.getScaleType());
    }

    @Test
    public void guide() throws Exception {
        // Three guide pages are served at widths 10, 20 and 30.
        for (int i = 1; i < 4; i++) png("/g" + i + ".png", 10 * i, 9);
        WebActivity a = start(C + ",guide:{verCode:5,imgs:['https://i/g1.png','https://i/g2.png','https://i/g3.png']}}");
        run(3800);
        ViewGroup p = v(a, R.id.viewpager), tabs = v(a, R.id.viewpagertab);
        ((android.support.v4.view.ViewPager) p).setOffscreenPageLimit(2);
        assertEquals(3, p.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView g = p.getChildAt(i).findViewById(R.id.imageView);
            waitFor(() -> g.getDrawable() != null);
            assertEquals(10 * i + 10, width(g));
        }
        View go = p.getChildAt(2).findViewById(R.id.btnStart);
        // Only the last page shows the start button, and it animates only once that page is
        // selected.
        assertEquals(GONE, p.getChildAt(1).findViewById(R.id.btnStart).getVisibility());
        assertEquals(VISIBLE, go.getVisibility());
        assertTrue(tabs.getChildAt(0).isSelected());
        // Each swipe from x 400 to 100 moves one page forward and selects the matching tab.
        drag(p, true, 400, 300, 100, 100);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertNull(go.getAnimation());
        drag(p, true, 400, 300, 100, 100);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertNotNull(go.getAnimation());
        go.performClick();
        run(0);
        assertFalse(a.splashDialog.isAdded());
        // Pressing start closes the splash and stores the guide's verCode under k_guide_ver.
        assertEquals(5, App.getInstance().getAppPreferences().getInt("k_guide_ver", 0));
        // Started again with version 5 stored, the guide is skipped and the splash is gone within
        // the same 3800 ms.
        a = start(null);
        run(3800);
        assertFalse(a.splashDialog.isAdded());
    }

    @Test
    public void configRefused() throws Exception {
        // A config with msg and no isOk is refused: the splash closes, msg shows with an 确定
        // button, and pressing it finishes the activity.
        WebActivity a = start("{msg:'停用'}");
        run(0);
        assertFalse(a.splashDialog.isAdded());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("停用", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        Button ok = d.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        run(0);
        assertTrue(a.isFinishing());
    }

    /**
     * Opens the share menu, checks that it shows with icons forced, and returns the visibility of
     * its first four items as a 0/1 string.
     */
    static String shareMenu(WebActivity a) {
        a.findViewById(R.id.nav_share).performClick();
        var p = a.shareMenu;
        MenuPopupHelper h = getField(p, "mPopup");
        assertTrue(h.isShowing() && (Boolean) getField(h, "mForceShowIcon"));
        String s = "";
        for (int i = 0; i < 4; i++) s += p.getMenu().getItem(i).isVisible() ? 1 : 0;
        return s;
    }

    @Test
    public void menus() throws Exception {
        WebActivity a = start(C + "}");
        run(0);
        a.findViewById(R.id.nav_more).performClick();
        Menu m = a.actionMenu.getMenu();
        assertTrue(((MenuPopupHelper) getField(a.actionMenu, "mPopup")).isShowing());
        assertEquals("a", m.getItem(0).getTitle());
        assertEquals("b", m.getItem(1).getTitle());
        // Action items are keyed by their index: 0 loads its javascript url in place, and 1 starts
        // an activity for the link.
        m.performIdentifierAction(0, 0);
        assertEquals("javascript:go()", shadowOf((android.webkit.WebView) a.webView.getChildAt(0)).getLastLoadedUrl());
        m.performIdentifierAction(1, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("https://shop.example/b", i.getDataString());
        setField(App.getInstance(), "weixinId", "");
        // An empty WeChat id hides the first two share items; an empty QQ id instead hides the
        // last two, checked on an activity built from the started intent.
        assertEquals("0011", shareMenu(a));
        setField(App.getInstance(), "weixinId", "w");
        setField(App.getInstance(), "qqAppId", "");
        assertEquals("1100", shareMenu(buildActivity(WebActivity.class, i).setup().get()));
    }

    @Test
    public void pullToRefresh() throws Exception {
        WebActivity a = start(C + "}");
        run(0);
        View s = a.findViewById(R.id.swipe_layout);
        android.webkit.WebView w = (android.webkit.WebView) a.webView.getChildAt(0);
        // Each pull at the top reloads the page once.
        pull(s);
        pull(s);
        assertEquals(2, shadowOf(w).getReloadInvocations());
        // Scrolled away from the top, the refresh layout is disabled and a pull no longer reloads;
        // back at the top it is enabled again.
        w.scrollTo(0, 120);
        assertFalse(s.isEnabled());
        pull(s);
        assertEquals(2, shadowOf(w).getReloadInvocations());
        w.scrollTo(0, 0);
        assertTrue(s.isEnabled());
    }
}
