// Stand-in for the support library's Fragment (obfuscated z): a framework Fragment calling the hooks.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class z extends Fragment {
    /** Hook: onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    /** Hook: onDestroy. */
    public void s() {
    }

    public Activity h() {
        return getActivity();
    }

    public Context i() {
        return getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return a(inflater, container, state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        s();
    }
}
