/*
 * Starts WebActivity from the launcher intent against a gate config served by TestGate and checks
 * how page styling is applied. The first page rule whose pattern matches the url overrides the
 * default page. Colors tint the nav bar, title, status bar and home icon. The nav buttons then
 * load urls, run javascript or start QrActivity.
 */
package com.lt.app;

import static com.lt.app.TestGate.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Test
    public void opensTheStyledHomePage() throws Exception {
        reset();
        put("/gate/android/", "{isOk:true,title:'Shop',qr:true,home:true,url:'https://s/shop',page:{tintColor:'#000001',"
                + "bgColor:'#000002',textColor:'#000003',statusColor:'#000004',style:'st.css',script:'sc.js',actions:[{}],"
                + "left:{url:'javascript:l()',icon:'https://s/i.png'},right:{url:'https://s/r',icon:'https://s/i.png'}},"
                + "pages:[{pattern:'x'},{pattern:'.*shop',bgColor:'#000005',right:{url:'https://s/r2',icon:'https://s/i.png'}},"
                + "{pattern:'.*',bgColor:'#000006'}]}");
        // The same 20×10 image serves as the icon of both nav buttons.
        png("/i.png", 20, 10);
        WebActivity a = Robolectric.buildActivity(WebActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        NavBarHolder n = a.navigationViews;
        waitFor(() -> a.webView != null && n.rightButton.isShown() && n.leftButton.isShown());
        WebView w = (WebView) a.webView.getChildAt(0);
        var s = shadowOf(w);
        assertEquals("https://s/shop", s.getLastLoadedUrl());
        assertEquals(0xFF000005, ((ColorDrawable) n.view.getBackground()).getColor());
        // The default page in the loaded config keeps #000002, so applying a rule does not write
        // back into it.
        assertEquals("#000002", App.getLt().page.bgColor);
        assertEquals(0xFF000003, n.titleText.getCurrentTextColor());
        assertEquals(0xFF000004, a.getWindow().getStatusBarColor());
        assertEquals(new PorterDuffColorFilter(0xFF000001, PorterDuff.Mode.SRC_ATOP), n.homeButton.getColorFilter());
        assertEquals("Shop", n.titleText.getText().toString());
        assertTrue(n.qrButton.isShown() && n.shareButton.isShown() && n.moreButton.isShown());
        assertEquals(88, n.rightButton.getLayoutParams().width);
        assertEquals(44, n.rightButton.getLayoutParams().height);
        n.rightButton.performClick();
        // The right button comes from the matched rule (r2), not from the default page (r).
        assertEquals("https://s/r2", shadowOf(a).getNextStartedActivity().getDataString());
        n.qrButton.performClick();
        assertEquals(QrActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        n.leftButton.performClick();
        assertEquals("javascript:l()", s.getLastLoadedUrl());
        n.homeButton.performClick();
        assertEquals("https://s/shop", s.getLastLoadedUrl());
        // Each received title injects the page script when one is set and the style sheet
        // otherwise, as a javascript: url naming the file.
        s.getWebChromeClient().onReceivedTitle(w, "T");
        assertTrue(s.getLastLoadedUrl().matches("javascript:.*'sc.js'.*"));
        a.page.script = null;
        s.getWebChromeClient().onReceivedTitle(w, "T");
        assertTrue(s.getLastLoadedUrl().matches("javascript:.*'st.css'.*"));
        // Once a nav logo is configured, opening a url shows the logo image.
        App.getLt().navLogo = "https://s/i.png";
        a.openUrl("https://s/shop");
        waitFor(n.logoImage::isShown);
    }
}
