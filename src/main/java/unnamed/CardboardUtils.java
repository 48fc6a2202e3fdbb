package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks that the Cardboard setup needs before it runs.
 */
public final class CardboardUtils {

    private CardboardUtils() {
    }

    /** Whether the viewer settings on shared storage can be read; granted at install before API 23. */
    public static boolean hasStoragePermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
