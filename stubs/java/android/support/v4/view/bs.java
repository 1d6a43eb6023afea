// Stand-in for the support library's PagerAdapter (obfuscated bs).
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class bs {
    /** Page count. */
    public abstract int a();

    /** Instantiates a page into the container. */
    public abstract Object a(ViewGroup container, int position);

    /** Destroys a page. */
    public abstract void a(ViewGroup container, int position, Object page);

    public abstract boolean a(View view, Object page);
}
