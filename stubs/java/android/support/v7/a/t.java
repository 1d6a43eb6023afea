// Stand-in for the support library's AlertDialog.Builder (obfuscated t): fills in a framework AlertDialog.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class t {
    private final s d;

    public t(Context context) {
        d = new s(context);
    }

    public t a(CharSequence title) {
        d.setTitle(title);
        return this;
    }

    public t a(int titleRes) {
        d.setTitle(titleRes);
        return this;
    }

    public t b(CharSequence message) {
        d.setMessage(message);
        return this;
    }

    /** Content view, inflated from a layout. */
    public t b(int layoutRes) {
        d.setView(LayoutInflater.from(d.getContext()).inflate(layoutRes, null));
        return this;
    }

    public t a(boolean cancelable) {
        d.setCancelable(cancelable);
        return this;
    }

    /** Positive button; a null listener just dismisses. */
    public t a(CharSequence text, DialogInterface.OnClickListener l) {
        d.setButton(DialogInterface.BUTTON_POSITIVE, text, l);
        return this;
    }

    /** Negative button. */
    public t b(CharSequence text, DialogInterface.OnClickListener l) {
        d.setButton(DialogInterface.BUTTON_NEGATIVE, text, l);
        return this;
    }

    public t a(DialogInterface.OnDismissListener l) {
        d.setOnDismissListener(l);
        return this;
    }

    public s b() {
        return d;
    }
}
