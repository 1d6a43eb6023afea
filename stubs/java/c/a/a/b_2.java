// Stand-in for EasyPermissions (obfuscated b_2): runtime permissions on the framework's own calls.
package c.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class b_2 {
    /** Whether all are granted. */
    public static boolean a(Context c, String... perms) {
        for (String p : perms) {
            if (c.checkSelfPermission(p) != PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Requests them, after a rationale dialog when the framework asks for one. */
    public static void a(Activity act, String rationale, int code, String... perms) {
        boolean explain = false;
        for (String p : perms) explain |= act.shouldShowRequestPermissionRationale(p);
        if (!explain) {
            act.requestPermissions(perms, code);
            return;
        }
        new AlertDialog.Builder(act).setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (d, w) -> act.requestPermissions(perms, code))
                .setNegativeButton(android.R.string.cancel, (d, w) -> ((f) act).b(code, Arrays.asList(perms)))
                .show();
    }

    /** Hands a request's result to the receiver (an f); reruns its @a_2(a = code) methods when all are granted. */
    public static void a(int code, String[] perms, int[] results, Object receiver) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            (results[i] == PERMISSION_GRANTED ? granted : denied).add(perms[i]);
        }
        f r = (f) receiver;
        if (!granted.isEmpty()) r.a(code, granted);
        if (!denied.isEmpty()) r.b(code, denied);
        if (granted.isEmpty() || !denied.isEmpty()) return;
        try {
            for (Method m : receiver.getClass().getDeclaredMethods()) {
                a_2 mark = m.getAnnotation(a_2.class);
                if (mark != null && mark.a() == code) {
                    m.setAccessible(true);
                    m.invoke(receiver);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** If one is denied for good, offers the app's system settings; returns whether it did. */
    public static boolean a(Activity act, String rationale, int okRes, int cancelRes, List<String> perms) {
        for (String p : perms) {
            if (!act.shouldShowRequestPermissionRationale(p)) {
                new AlertDialog.Builder(act).setMessage(rationale)
                        .setPositiveButton(okRes, (d, w) -> act.startActivity(new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + act.getPackageName()))))
                        .setNegativeButton(cancelRes, null)
                        .show();
                return true;
            }
        }
        return false;
    }
}
