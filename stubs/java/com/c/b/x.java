// Stand-in for Ion's entry point (obfuscated name): hands out request builders.
package com.c.b;

import android.content.Context;

import com.c.b.b.e;

public class x {

    public static x a(Context context) {
        return new x();
    }

    /** A GET request builder. */
    public e b(String url) {
        return f("GET", url);
    }

    public e f(String method, String url) {
        return new e(method, url);
    }
}
