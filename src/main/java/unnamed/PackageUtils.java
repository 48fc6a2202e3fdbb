/*
 * Package checks used to rank configure handlers: a package-name prefix test and a system-app flag
 * test.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isGooglePackage(String packageName) {
        // Null gives false, and the trailing dot means a bare "com.google" does not match.
        return packageName != null && packageName.startsWith("com.google.");
    }

    public static boolean isSystemPackage(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        boolean isSystem = false;
        try {
            // An unknown package throws NameNotFoundException, which is swallowed, leaving flags
            // at 0 and the result false.
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        int flags = applicationInfo != null ? applicationInfo.flags : 0;
        // System app or updated system app.
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            isSystem = true;
        }
        return isSystem;
    }
}
