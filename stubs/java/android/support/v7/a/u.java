// Stand-in for the support library's AppCompatActivity (obfuscated u): a plain framework Activity.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.b.aj;

public class u extends Activity {
    /** The activity's fragment manager. */
    public aj f() {
        return new aj(getFragmentManager());
    }
}
