// Stand-in for X5's WebSettings: passes each setting to the inner Android web view's settings.
package com.tencent.smtt.sdk;

public class WebSettings {
    /** Maps to Android's value of the same name. */
    public enum LayoutAlgorithm { NARROW_COLUMNS }

    final android.webkit.WebSettings s;
    /** Android 33 dropped the app cache, so the value is only kept. */
    boolean appCacheEnabled;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }

    public void setDefaultTextEncodingName(String n) { s.setDefaultTextEncodingName(n); }

    public String getUserAgentString() { return s.getUserAgentString(); }

    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }

    public void setAppCacheEnabled(boolean b) { appCacheEnabled = b; }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }
}
