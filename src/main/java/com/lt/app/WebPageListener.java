/*
 * Reacts to web view events for WebActivity. It keeps pull-to-refresh enabled only at the top of
 * the page and drives the progress bar and its fade-out. When a title arrives, it enables sharing
 * and applies the title, styles and scripts. It also starts the file chooser whose result
 * WebActivity.onActivityResult returns, and decides which link loads stay in this view and which
 * open elsewhere.
 */
package com.lt.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import com.lt.app.views.FileValueCallback;
import com.lt.app.views.LTWebView;
import com.lt.app.views.WebViewListener;
import com.tencent.smtt.sdk.WebView;

class WebPageListener extends WebViewListener {
    final WebActivity activity;

    final SwipeRefreshLayout layout;

    final ProgressBar progressBar;

    final AlphaAnimation fadeAnimation;

    WebPageListener(final WebActivity webActivity, final SwipeRefreshLayout swipe, final ProgressBar bar, AlphaAnimation anim) {
        activity = webActivity;
        layout = swipe;
        progressBar = bar;
        fadeAnimation = anim;
    }

    @Override
    public void onScrollChanged(int t) {
        // Refresh is enabled only at scroll offset 0, so at 120, for example, it is turned off.
        // Each branch acts only when the state changes.
        if (t == 0 && !layout.isEnabled()) {
            layout.setEnabled(true);
        } else if (t != 0 && layout.isEnabled()) {
            layout.setEnabled(false);
        }
    }

    @Override
    public void onProgress(LTWebView view, int newProgress) {
        // Progress below 8 is raised to 8, so 3 shows as 8 and 50 stays 50.
        newProgress = (newProgress < 8) ? 8 : newProgress;
        progressBar.setProgress(newProgress);
    }

    @Override
    public void onTitle(LTWebView view, String title) {
        // Share is enabled only for non-asset pages; asset pages keep it disabled.
        if (!URLUtil.isAssetUrl(view.getUrl())) {
            if (activity.page.share) {
                activity.navigationViews.shareButton.setEnabled(true);
            }
        }
        activity.setTitle(title);
        activity.injectStyles();
    }

    @Override
    public void onPageStart(LTWebView view, String url, Bitmap favicon) {
        if (activity.page.share) {
            activity.navigationViews.shareButton.setEnabled(false);
        }
        // The bar restarts at 8 and the fade left from the last finish is cleared, so the bar
        // shows again.
        progressBar.setProgress(8);
        progressBar.clearAnimation();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileChooser(FileValueCallback<Uri[]> filePathCallback, Intent intent, String[] fileTypes) {
        // Stored first, so WebActivity.onActivityResult can answer it under request code 5173.
        activity.filePathCallback = filePathCallback;
        if (intent == null) {
            // Set up the intent to get an existing image
            String allTypes = "";
            if ((fileTypes != null) && (fileTypes.length > 0)) {
                for (String ft : fileTypes) {
                    allTypes += ft + ",";
                }
                if (!TextUtils.isEmpty(allTypes)) {
                    allTypes = allTypes.substring(0, allTypes.length() - 1);
                }
            }
            if (TextUtils.isEmpty(allTypes)) {
                allTypes = "image/jpeg,image/png,image/bmp";
            }

            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(allTypes.contains(",") ? "*/*" : allTypes);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, allTypes.split(",\\s*"));
        }

        // Launch intent to show file browser
        activity.startActivityForResult(intent, 5173);
    }

    /**
     * Returning false lets this view load the URL; true means it was handled here. With the nav
     * bar off, or with an asset page showing, every link stays in the view.
     */
    @Override
    public boolean shouldOverride(LTWebView view, String url) {
        Log.d("onHandleUrlLoading", view.getUrl() + " -> " + url);
        if (activity.page != null) {
            if (!activity.page.nav) {
                return false;
            }
        }
        if (URLUtil.isAssetUrl(view.getUrl())) {
            return false;
        }
        // With allBlank set, http(s) links marked #-x-self stay here and those marked #-x-blank
        // open a new WebActivity. Unmarked ones are sent again with the marker the script picks,
        // and other schemes go to openLink.
        if ((activity.page != null) && activity.page.allBlank) {
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                if (url.endsWith("#-x-self")) {
                    return false;
                }
                if (url.endsWith("#-x-blank")) {
                    ActivityLauncher.openLink(activity, url);
                    return true;
                }
                // An empty page keeps the link in this view, otherwise it opens in a new one
                String quoted = url.replace("\\", "\\\\").replace("'", "\\'");
                String js = "(function () {\n" +
                        "    location.href = ((document.body.textContent.length < 1) ?\n" +
                        "        '" + quoted + "#-x-self' :\n" +
                        "        '" + quoted + "#-x-blank')\n" +
                        "})();";
                view.loadUrl("javascript:" + js);
            } else {
                ActivityLauncher.openLink(activity, url);
            }
            return true;
        }
        // Outside allBlank, a hit-test type other than 0 sends the link to openLink, and any other
        // link loads here.
        WebView.HitTestResult result = view.getHitTestResult();
        if ((result != null) && (result.getType() != 0)) {
            ActivityLauncher.openLink(activity, url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinish(LTWebView view, String url) {
        Log.d("onPageFinished", url);
        // Starts the 1500 ms fade prepared by WebActivity; onPageStart clears it on the next load.
        progressBar.startAnimation(fadeAnimation);
    }
}
