// Stand-in for the JS bridge library's bridge (obfuscated c_2): handlers registered by name.
package com.b.a;

import android.content.Context;

public interface c_2 {
    void a(String name, k handler);

    Context getContext();
}
