// Stand-in for the support library's FragmentManager (obfuscated aj): wraps the framework one.
package android.support.v4.b;

import android.app.FragmentManager;

public class aj {
    final FragmentManager m;

    public aj(FragmentManager m) {
        this.m = m;
    }

    /** Begins a transaction. */
    public ak a() {
        return new ak(m.beginTransaction());
    }
}
