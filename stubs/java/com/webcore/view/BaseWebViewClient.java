// Stand-in for the JS bridge library's web view client: the bridge needs no url handling here
// (BaseWebView uses a JavaScript interface), so this is the X5 client as is.
package com.webcore.view;

import com.tencent.smtt.sdk.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    public BaseWebViewClient(BaseWebView view) {
    }
}
