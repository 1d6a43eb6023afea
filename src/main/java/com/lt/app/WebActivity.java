/*
 * Hosts the app's web screen. It either waits behind a splash for the app configuration or opens a
 * given URL, resolves the page settings for that URL, and builds the web view and navigation bar
 * once. It then handles nav bar taps, the share and action menus, file chooser results and the
 * back key. The fields page, webView and navigationViews stay null until openUrl sets them, so
 * code that reads them must run after it. The listener classes in this package call back into its
 * package-private fields and methods, such as page, navigationViews, loadAction, injectStyles and
 * filePathCallback.
 */
package com.lt.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.c.b.x;
import com.lt.app.busi.PayJsBridge;
import com.lt.app.busi.WeChatPay;
import com.lt.app.model.LT;
import com.lt.app.model.LTAction;
import com.lt.app.model.LTCustomPage;
import com.lt.app.model.LTDefaultPage;
import com.lt.app.views.FileValueCallback;
import com.lt.app.views.LTWebView;
import com.tencent.stat.StatService;
import com.upin158.a.x1101.R;

import java.lang.reflect.Field;

public class WebActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Views of the navigation bar, created together with the web view on the first openUrl call.
     */
    NavBarHolder navigationViews;

    /**
     * Pending file chooser target, set by WebPageListener.onFileChooser; onActivityResult answers
     * it for request 5173 and then clears it.
     */
    FileValueCallback<Uri[]> filePathCallback = null;
    /**
     * Splash shown while the configuration loads; LtBroadcastReceiver dismisses it when the
     * configuration reports a failure.
     */
    DialogFragment splashDialog = null;
    /**
     * Null until the first openUrl call inflates the layout; later calls reuse it.
     */
    LTWebView webView = null;
    /**
     * Assigned in onCreate only when the push link isn't opened directly, and true when the intent
     * has no data URI. It selects the splash flow, the standalone nav bar, the title rules, the
     * double-back exit, and clearing the configuration on finish.
     */
    private boolean isStandalone = false;
    /**
     * Effective page settings for the URL opened by openUrl; read by the menus, the nav bar,
     * setTitle and WebPageListener.
     */
    LTDefaultPage page = null;
    /**
     * Created once, the first time the nav style is applied with the configuration's bridge flag
     * on.
     */
    private PayJsBridge jsBridge = null;
    /**
     * Time of the last back press that showed the exit toast; it is the start of the 800 ms
     * double-press window.
     */
    long lastBackPressTime = 0;
    /**
     * Kept so it can be cancelled before a new toast is shown or when the screen exits.
     */
    Toast exitToast = null;

    /**
     * A javascript: URL is run in the current page; anything else goes through
     * ActivityLauncher.openLink. A null action or an empty URL does nothing.
     */
    void loadAction(LTAction action) {
        if (action == null || TextUtils.isEmpty(action.url)) {
            return;
        }
        if (URLUtil.isJavaScriptUrl(action.url)) {
            webView.loadUrl(action.url);
        } else {
            ActivityLauncher.openLink(this, action.url);
        }
    }

    private void share(ResultListener listener) {
        PageInfo pageInfo = new PageInfo();
        Uri.Builder builder = Uri.parse(webView.getUrl()).buildUpon();
        builder.appendQueryParameter("x-from", "app-" + App.getInstance().getVersionCode());
        pageInfo.url = builder.build().toString();
        pageInfo.title = webView.getTitle();
        if (TextUtils.isEmpty(pageInfo.title)) {
            pageInfo.title = pageInfo.url;
        }
        pageInfo.content = pageInfo.url;
        pageInfo.imageUrl = App.getLt().shareImg;
        // On API 19 and later, a script reads the page's meta description and its result goes to a
        // ScriptResultCallback built with the page info and listener. Older versions share at once
        // with the URL as the summary.
        if (Build.VERSION.SDK_INT >= 19) {
            String js = "(function(){\n" +
                    "    var ms = document.getElementsByTagName('meta');\n" +
                    "    for (var i = 0; i < ms.length; i++) {\n" +
                    "        var m = ms[i]; if (m.getAttribute('name') && (m.getAttribute('name').toLowerCase() == 'description')) {\n" +
                    "            return m.getAttribute('content');\n" +
                    "        }\n" +
                    "    }\n" +
                    "})();";
            webView.evaluateJavascript(js, new ScriptResultCallback(this, pageInfo, listener));
        } else {
            listener.onResult(pageInfo);
        }
    }

    /**
     * Registers a one-shot LtBroadcastReceiver for the configuration broadcast, carrying the push
     * link to open after the start URL, and then shows the splash.
     */
    private void showSplash(String url) {
        registerReceiver(new LtBroadcastReceiver(this, url), new IntentFilter("com.upin158.app.broadcast.lt"));
        splashDialog = ActivityLauncher.createSplashDialog(getSupportFragmentManager());
    }

    /**
     * Does nothing for an empty URL or a null view; otherwise the view and click listener go to a
     * BannerImageCallback for the request on url.
     */
    private void loadIcon(String url, ImageView imageView, View.OnClickListener clickListener) {
        if (!TextUtils.isEmpty(url) && (imageView != null)) {
            (x.a(this).b(url)).c().a(new BannerImageCallback(this, imageView, clickListener));
        }
    }

    /**
     * Returns true only when both the action and the button exist, so callers tint just the
     * buttons that were bound. This activity is passed as the click listener.
     */
    private boolean bindNavButton(LTAction action, ImageButton button) {
        if ((action != null) && (button != null)) {
            loadIcon(action.icon, button, this);
            return true;
        }
        return false;
    }

    /**
     * Called from ShareMenuListener; true shares to the timeline and false to a chat.
     */
    final void shareToWeChat(boolean isShareInTimeline) {
        share(new WeChatShareAction(this, this, isShareInTimeline));
    }

    /**
     * Called from ShareMenuListener; true shares to Qzone with the image as a list, and false
     * shares to QQ.
     */
    void shareToQq(boolean img) {
        share(new QqShareAction(this, img, this));
    }

    /**
     * Resolves page settings for url, builds the screen on first use, styles the nav bar and loads
     * url. An empty url does nothing.
     */
    void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            LT appConfig = App.getLt();
            if ((appConfig != null) && (appConfig.page != null)) {
                if ((appConfig.pages != null) && (appConfig.pages.size() > 0)) {
                    for (LTCustomPage p : appConfig.pages) {
                        if (p.getCompiledPattern().matcher(url).matches()) {
                            page = appConfig.page.copy();
                            page.mergeFrom(p);
                            break;
                        }
                    }
                }
                if (page == null) page = appConfig.page;
            }
            // With no configuration or no default page, a blank LTDefaultPage is used.
            if (page == null) {
                page = new LTDefaultPage();
            }
            page.normalizeFlags();
            // The layout, views and listeners are set up only once; later calls only restyle and
            // load.
            if (webView == null) {
                setContentView(R.layout.activity_web);
                webView = (LTWebView) findViewById(R.id.webView);
                navigationViews = new NavBarHolder(findViewById(R.id.navigationBar));
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
                swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, swipeRefreshLayout));
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

                // Fade from full to zero opacity over 1500 ms, held at its end state;
                // WebPageListener plays it on the progress bar when a page finishes.
                AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
                alphaAnim.setDuration(1500);
                alphaAnim.setFillAfter(true);

                webView.setWebViewListener(new WebPageListener(this, swipeRefreshLayout, progressBar, alphaAnim));
            }
            applyNavStyle();
            webView.loadUrl(url);
        }
    }


    /**
     * Adds the page's stylesheet link and script tag to the loaded document by running javascript:
     * URLs. Each element carries a fixed id, and its script returns early when that id is already
     * present, so the repeated calls from WebPageListener.onTitle add each element at most once
     * per document. Does nothing until openUrl has set page and the web view.
     */
    final void injectStyles() {
        if ((page == null) || (webView == null)) {
            return;
        }
        if (!TextUtils.isEmpty(page.style)) {
            String js = "(function () {" +
                    "if (document.getElementById('-x-script')) return;" +
                    " var s = document.createElement('link');" +
                    " s.id = '-x-script';" +
                    " s.href = '" + page.style + "';" +
                    " s.rel = 'stylesheet';" +
                    " s.type = 'text/css';" +
                    " document.getElementsByTagName('html')[0].appendChild(s);" +
                    "})();";
            webView.loadUrl("javascript:" + js);
        }
        if (!TextUtils.isEmpty(page.script)) {
            String js = "(function () { if (document.getElementById('-x-style')) return; " +
                    "var s = document.createElement('script');" +
                    " s.id = '-x-style';" +
                    " s.src = '" + page.script + "';" +
                    " s.type = 'text/javascript';" +
                    " document.getElementsByTagName('html')[0].appendChild(s);" +
                    "})();";
            webView.loadUrl("javascript:" + js);
        }
    }

    /**
     * Only the first call creates the bridge; later openUrl calls keep it.
     */
    private void initJsBridge() {
        if (jsBridge == null) {
            jsBridge = PayJsBridge.create(webView);
        }
    }

    /**
     * Applies page and configuration settings to the nav bar, hiding it entirely when page.nav is
     * false. A standalone screen shows the left button, QR, logo and home; a screen opened from a
     * link shows a back button instead. page.tintColor must be a string Color.parseColor accepts,
     * such as #RRGGBB, or this throws; the same holds for the other colors when they are
     * non-empty.
     */
    private void applyNavStyle() {
        LT ltConfig = App.getLt();
        if ((ltConfig != null) && ltConfig.bridge) initJsBridge();
        int tint = Color.parseColor(page.tintColor);
        if (!page.nav) {
            navigationViews.view.setVisibility(View.GONE);
        } else {
            if (isStandalone) {
                // setTitle(null) shows the configured title, leaves the text untouched when a logo
                // is set, or clears it.
                setTitle(null);
                if (bindNavButton(page.left, navigationViews.leftButton)) {
                    navigationViews.leftButton.setColorFilter(tint);
                }
                if ((ltConfig != null) && ltConfig.qr) {
                    navigationViews.qrButton.setColorFilter(tint);
                    navigationViews.qrButton.setOnClickListener(this);
                    navigationViews.qrButton.setVisibility(View.VISIBLE);
                }
                if ((ltConfig != null) && !TextUtils.isEmpty(ltConfig.navLogo)) {
                    loadIcon(ltConfig.navLogo, navigationViews.logoImage, null);
                }
                if ((ltConfig != null) && ltConfig.home) {
                    navigationViews.homeButton.setColorFilter(tint);
                    navigationViews.homeButton.setOnClickListener(this);
                    navigationViews.homeButton.setVisibility(View.VISIBLE);
                }
            } else {
                navigationViews.backButton.setColorFilter(tint);
                navigationViews.backButton.setVisibility(View.VISIBLE);
                navigationViews.backButton.setOnClickListener(this);
            }
            if (!TextUtils.isEmpty(page.bgColor)) {
                navigationViews.view.setBackgroundColor(Color.parseColor(page.bgColor));
            }
            if (!TextUtils.isEmpty(page.textColor)) {
                navigationViews.titleText.setTextColor(Color.parseColor(page.textColor));
            }
            if (page.share) {
                navigationViews.shareButton.setColorFilter(tint);
                // Starts disabled; WebPageListener.onTitle enables it once a non-asset page
                // reports its title, and onPageStart disables it again.
                navigationViews.shareButton.setEnabled(false);
                navigationViews.shareButton.setOnClickListener(this);
                navigationViews.shareButton.setVisibility(View.VISIBLE);
            }
            if ((page.actions != null) && (page.actions.size() > 0)) {
                navigationViews.moreButton.setColorFilter(tint);
                navigationViews.moreButton.setOnClickListener(this);
                navigationViews.moreButton.setVisibility(View.VISIBLE);
            }
            if (bindNavButton(page.right, navigationViews.rightButton)) {
                navigationViews.rightButton.setColorFilter(tint);
            }
        }
        // The status bar color is set only on API 21 and later, where Window.setStatusBarColor
        // exists.
        if (!TextUtils.isEmpty(page.statusColor) && (Build.VERSION.SDK_INT >= 21)) {
            getWindow().setStatusBarColor(Color.parseColor(page.statusColor));
        }
    }

    /**
     * Built on first use and reused for later taps.
     */
    PopupMenu shareMenu = null;

    private void showShareMenu() {
        if (shareMenu == null) {
            shareMenu = new PopupMenu(this, navigationViews.shareButton);
            shareMenu.inflate(R.menu.share);
            // The WeChat items are hidden when WeChatPay reports no support or no WeChat app id is
            // set. The QQ items are hidden when no QQ app id is set.
            if (!WeChatPay.isSupported() || TextUtils.isEmpty(App.getInstance().getWeixinId())) {
                MenuItem item = shareMenu.getMenu().findItem(R.id.act_wx);
                if (item != null) {
                    item.setVisible(false);
                }
                item = shareMenu.getMenu().findItem(R.id.act_pyq);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            if (TextUtils.isEmpty(App.getInstance().getQqAppId())) {
                MenuItem item = shareMenu.getMenu().findItem(R.id.act_qq);
                if (item != null) {
                    item.setVisible(false);
                }
                item = shareMenu.getMenu().findItem(R.id.act_qz);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            shareMenu.setOnMenuItemClickListener(new ShareMenuListener(this));
            // Hack to show icons
            try {
                // Reads PopupMenu's private mPopup field to force icons on. If the field is
                // missing or has another type, the error is printed and the menu shows without
                // icons.
                Field f = shareMenu.getClass().getDeclaredField("mPopup");
                f.setAccessible(true);
                MenuPopupHelper p = (MenuPopupHelper) f.get(shareMenu);
                p.setForceShowIcon(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        shareMenu.show();
    }

    /**
     * Built from page.actions on first use and reused afterwards.
     */
    PopupMenu actionMenu = null;

    private void showActionMenu() {
        // With no actions, there is no menu.
        if ((page.actions == null) || (page.actions.size() == 0)) return;
        if (actionMenu == null) {
            actionMenu = new PopupMenu(this, navigationViews.moreButton);
            // Item i gets id and order i, which ActionMenuListener turns back into the list index.
            for (int i = 0; i < page.actions.size(); i++) {
                LTAction action = page.actions.get(i);
                actionMenu.getMenu().add(0, i, i, action.title);
            }
            actionMenu.setOnMenuItemClickListener(new ActionMenuListener(this));
        }
        actionMenu.show();
    }

    @Override
    public void finish() {
        super.finish();
        // A standalone screen also clears the app configuration through App.clearLt.
        if (isStandalone) {
            App.getInstance().clearLt();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5173 is the request code WebPageListener.onFileChooser uses for its chooser.
        if (requestCode == 5173) {
            Uri[] results = null;
            // Check that the response is a good one
            if (Build.VERSION.SDK_INT >= 21) {
                // API 21 and later use the platform parser. Older versions accept one URI only
                // when the result is OK and data is present, so a cancel yields null.
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            } else {
                if ((data != null) && (resultCode == RESULT_OK)) {
                    results = new Uri[]{data.getData()};
                }
            }
            // The pending callback gets the URIs or null and is then cleared, so each chooser
            // request is answered once.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles nav bar taps by view id. Back finishes, home loads the configured start URL, more
     * and share open their menus, QR starts QrActivity, and the side buttons run the page's left
     * or right action.
     */
    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.nav_back:
                finish();
                break;
            case R.id.nav_home:
                LT lt = App.getLt();
                if ((lt != null) && !TextUtils.isEmpty(lt.url)) {
                    webView.loadUrl(lt.url);
                }
                break;
            case R.id.nav_more:
                showActionMenu();
                break;
            case R.id.nav_share:
                showShareMenu();
                break;
            case R.id.nav_qr:
                i = new Intent(this, QrActivity.class);
                startActivity(i);
                break;
            case R.id.nav_leftbtn:
                loadAction(page.left);
                break;
            case R.id.nav_rightbtn:
                loadAction(page.right);
                break;
        }
    }

    /**
     * Chooses the launch path. A push link is opened at once if the configuration is already
     * loaded. Otherwise, an intent without a data URI starts the standalone flow, where the splash
     * waits for the configuration broadcast and the push link opens afterwards; an intent with
     * data opens that URI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pushNotifyUrl = getIntent().getStringExtra("PUSH_NOTIFY_URL");
        if (!TextUtils.isEmpty(pushNotifyUrl) && App.getInstance().isLtLoaded()) {
            openUrl(pushNotifyUrl);
        } else {
            Uri data = getIntent().getData();
            // This is the only assignment, so a push link opened directly leaves isStandalone
            // false and the screen gets a back button.
            isStandalone = (data == null);
            if (isStandalone) {
                showSplash(pushNotifyUrl);
            } else {
                openUrl(data.toString());
            }
        }
    }

    /**
     * Back first walks the web history. Once none is left, a standalone screen needs two presses
     * less than 800 ms apart to exit. A press at 1000 ms shows the toast and one at 1500 ms
     * finishes; a second press at 2000 ms would instead show the toast again and restart the
     * window. Other screens fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((webView != null) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (isStandalone) {
                if ((System.currentTimeMillis() - lastBackPressTime) < 800) {
                    // The pending toast is cancelled so it goes away with the screen.
                    if (exitToast != null) exitToast.cancel();
                    finish();
                    return true;
                }
                lastBackPressTime = System.currentTimeMillis();
                if (exitToast != null) exitToast.cancel();
                exitToast = Toast.makeText(this, "连按两次退出", Toast.LENGTH_SHORT);
                exitToast.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause and resume is reported to StatService, and the two calls are kept as a pair.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * On a standalone screen with a configuration, a nav logo suppresses the title text and a
     * configured title replaces the page title. Otherwise the title is shown only when
     * page.showTitle is set. Reads page and navigationViews, which are null before openUrl.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (isStandalone) {
            LT appConfig = App.getLt();
            if (appConfig != null) {
                if (!TextUtils.isEmpty(appConfig.navLogo)) {
                    return;
                }
                if (!TextUtils.isEmpty(appConfig.title)) {
                    navigationViews.titleText.setText(appConfig.title);
                    return;
                }
            }
        }
        if (page.showTitle) {
            navigationViews.titleText.setText(title);
        }
    }
}
