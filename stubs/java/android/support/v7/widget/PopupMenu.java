// Stand-in for the support library's PopupMenu: wraps the framework PopupMenu held by mPopup.
package android.support.v7.widget;

import android.content.Context;
import android.support.v7.view.menu.ac;
import android.view.Menu;
import android.view.View;

public class PopupMenu {
    private final ac mPopup;

    public PopupMenu(Context context, View anchor) {
        mPopup = new ac(new android.widget.PopupMenu(context, anchor));
    }

    public void inflate(int menuRes) {
        mPopup.p.inflate(menuRes);
    }

    public Menu getMenu() {
        return mPopup.p.getMenu();
    }

    public void setOnMenuItemClickListener(eb l) {
        mPopup.p.setOnMenuItemClickListener(l::a);
    }

    public void show() {
        mPopup.p.show();
    }
}
