// Stand-in for the support library's DialogFragment (obfuscated y): a framework DialogFragment calling the hooks.
package android.support.v4.b;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class y extends DialogFragment {
    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void a(aj fm, String tag) {
        show(fm.m, tag);
    }

    public boolean n() {
        return isAdded();
    }

    public void a() {
        dismiss();
    }

    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    /** Hook: onCreate. */
    public void a(Bundle state) {
    }

    /** Hook: onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    public Activity h() {
        return getActivity();
    }

    public aj l() {
        return new aj(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        a(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return a(inflater, container, state);
    }
}
