// Stand-in for the JS bridge library's handler (obfuscated k): runs one call from the page.
package com.b.a;

public interface k {
    /** data is an org.json.JSONObject when the page sent one, else the page's string. */
    void a(Object data, l callback);
}
