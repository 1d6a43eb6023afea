// Stand-in for the support library's FragmentTransaction (named ak here): wraps the framework one.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class ak {
    private final FragmentTransaction t;

    ak(FragmentTransaction t) {
        this.t = t;
    }

    public ak a(int containerId, z fragment) {
        t.replace(containerId, fragment);
        return this;
    }

    public int b() {
        return t.commit();
    }
}
