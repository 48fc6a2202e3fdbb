package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Questions about the other apps on the device.
 */
public class InstalledAppUtil {

    private static PackageManager packageManager() {
        return CommonBusinessModule.getInstance().getAppContext().getPackageManager();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            packageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's name as the launcher shows it, or the package name when it is not installed. */
    public static String getAppLabel(String packageName) {
        try {
            ApplicationInfo info = packageManager().getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager().getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
