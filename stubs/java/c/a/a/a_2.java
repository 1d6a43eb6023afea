// Stand-in for EasyPermissions' AfterPermissionGranted (obfuscated a_2): marks a method to rerun once granted.
package c.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
    /** The request code. */
    int a();
}
