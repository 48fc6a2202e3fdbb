/*
 * Reaches the package manager and package name through the application held by
 * CommonBusinessModule, so callers need no Context.
 */
package unnamed;

import android.content.pm.PackageManager;

public class PackageUtil {

    public static PackageManager getPackageManager2() {
        return CommonBusinessModule.getInstance().getApplication().getPackageManager();
    }

    public static String getPackageName2() {
        return CommonBusinessModule.getInstance().getApplication().getPackageName();
    }

}
