package unnamed;

import android.content.pm.PackageManager;

import com.wellatro.news.HipuApplication;

/**
 * Whether a plugin's package is installed on the device.
 */
public final class PluginUtils {
    /**
     * The live TV plugin's package; the same value as PluginManager.hostPackage, which the
     * plugin download code changes no further.
     */
    public static final String TV_PLUGIN_PACKAGE = "com.example.app.tvlive";

    private PluginUtils() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            HipuApplication.getInstanceApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
