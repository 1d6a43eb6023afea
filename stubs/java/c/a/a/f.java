// Stand-in for EasyPermissions' PermissionCallbacks (obfuscated f): told which permissions a request got.
package c.a.a;

import java.util.List;

public interface f {
    /** Granted. */
    void a(int requestCode, List<String> perms);

    /** Denied. */
    void b(int requestCode, List<String> perms);
}
