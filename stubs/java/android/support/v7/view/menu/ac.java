// Stand-in for the support library's MenuPopupHelper (obfuscated ac): holds the framework PopupMenu.
package android.support.v7.view.menu;

import android.widget.PopupMenu;

public class ac {
    public final PopupMenu p;

    public ac(PopupMenu p) {
        this.p = p;
    }

    /** Force-shows the item icons. */
    public void a(boolean force) {
        p.setForceShowIcon(force);
    }
}
