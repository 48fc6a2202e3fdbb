/*
 * Works out which runtime permissions the app still lacks. init captures the Application; until it
 * runs, hasPermission reports every permission as granted, as it also does below Android 6.0 (M).
 * getPermissions builds the static missing-permission list lazily on first use and returns it as
 * an array.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
    private static Application application;
    public static List<String> permissions;

    public static void init() {
        application = CommonBusinessModule.getInstance().getApplication();

    }

    public static boolean hasPermission(String p) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || application == null
                || application
                .checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * READ_PHONE_STATE is added whether or not it is granted, so the list always has at least one
     * entry. With location and storage both granted, the list is just {READ_PHONE_STATE}.
     */
    public static void buildPermissionList() {
        permissions = new ArrayList<>();
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions.add(Manifest.permission.READ_PHONE_STATE);
    }
    public static String[] getPermissions(){
        // Because a built list is never empty, it is only built once and is not refreshed after
        // the user later grants permissions.
        if(permissions==null||permissions.size()<1){
            buildPermissionList();
        }
        String[] p = new String[permissions.size()];
        return permissions.toArray(p);
    }

    /**
     * A null context, or any exception from the system service, is reported as GPS disabled.
     */
    public static boolean isGpsEnabled(Context context) {
        boolean result = false;
        try {
            if (context == null) {
                return false;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            // any failure is reported as GPS disabled
        }
        return result;
    }
}
