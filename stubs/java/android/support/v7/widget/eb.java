// Stand-in for the support PopupMenu's OnMenuItemClickListener (obfuscated eb).
package android.support.v7.widget;

import android.view.MenuItem;

public interface eb {
    boolean a(MenuItem item);
}
