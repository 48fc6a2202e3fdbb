/*
 * Asks at runtime for read access to external storage, which needs an Activity behind the context;
 * without one it logs a warning and asks nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class StoragePermissionRequester {
    private static final String logTag = StoragePermissionRequester.class.getSimpleName();

    public void requestStoragePermission(Context context) {
        // Runtime permissions exist only from API 23. An existing
        // grant asks nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Activity activity = ActivityUtils.getActivity(context);
            if (activity == null) {
                Log.w(logTag, "An Activity Context is required, aborting storage permission request.");
            } else {
                // The request is asynchronous; its answer goes to the activity's
                // onRequestPermissionsResult with request code 239.
                activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 239);
            }
        }
    }
}
