// Stand-in for the support library's AlertDialog (obfuscated s): the framework AlertDialog, built by t.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;

public class s extends AlertDialog {
    s(Context context) {
        super(context);
    }
}
