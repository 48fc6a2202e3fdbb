package unnamed;

import android.content.pm.PackageManager;

/**
 * The application's PackageManager, for code that has no Context at hand.
 */
public class PackageManagerHolder {
    public static PackageManager getPackageManager2() {
        return AppContext.getContext().getPackageManager();
    }
}
