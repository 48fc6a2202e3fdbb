/*
 * Adds a home-screen shortcut for the app once, through the launcher's INSTALL_SHORTCUT broadcast,
 * on devices below Android KitKat in non-debug builds. To check for an existing shortcut, the code
 * finds the launcher's content provider authority by scanning installed packages for a provider
 * guarded by the launcher READ_SETTINGS permission. It caches that authority in a static field and
 * in PrefStorage, then queries the provider's favorites table by title. A stored flag makes
 * addShortcutIfNeeded a no-op after the first creation attempt.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import cn.jiguang.R;

import java.util.List;

public class ShortcutHelper {

    /**
     * Process-wide cache of the launcher authority, shared by hasShortcut and queryShortcutState
     * and loaded on the first query.
     */
    private static String launcherAuthority = null;

    public static void addShortcutIfNeeded(Context context) {
        if (PrefStorage.getBoolean("create_shortcut", Boolean.valueOf(false))) {
            return;
        }
        if (shouldCreateShortcut(context)) {
            // The flag is written before createShortcut runs, so a failed broadcast is not tried
            // again.
            PrefStorage.setBoolean("create_shortcut", true);
            createShortcut(context);
        }
    }

    public static boolean shouldCreateShortcut(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            return false;
        }

        if (AppConfig.isDebug) {
            return false;
        }

        // Both conditions must hold: no row is titled with the padded shortcut name, and a row
        // titled with the bare app name has state 1. If no authority is found, hasShortcut is
        // false but the state is -1, so nothing is created.
        if (!hasShortcut(mContext)
                && queryShortcutState(mContext, mContext.getString(R.string.app_name)) == 1)
            return true;
        return false;
    }


    /**
     * @return -1 不存在 ； 0 已删除 ; 1 正常
     */
    private static int queryShortcutState(Context context, String shortcutName) {
        try {
            String uri;
            ContentResolver cr = context.getContentResolver();
            if (null == launcherAuthority) {
                launcherAuthority = getLauncherAuthority(context);
            }
            if (null == launcherAuthority) {
                return -1;
            }
            // Favorites rows are matched on the title column; the third requested column,
            // container, is read as the state.
            uri = "content://" + launcherAuthority + "/" + "favorites?notify=true";

            final String authority_column_key = "title";
            final String iconResource_column_key = "iconResource";
            final String container_column_key = "container";

            Cursor cursor = cr.query(Uri
                            .parse(uri), new String[]{authority_column_key, iconResource_column_key, container_column_key}, authority_column_key + "=?",
                    new String[]{shortcutName}, null);
            cursor.moveToFirst();
            boolean isShortcutExit = cursor != null && cursor.getCount() > 0;
            if (isShortcutExit) {
                // Example: a container value of 0 or less gives 0, and any positive value gives 1.
                // No matching row, no authority, or any exception gives -1.
                int state = cursor.getInt(2);
                isShortcutExit = state > 0;
                cursor.close();
                return isShortcutExit ? 1 : 0;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean hasShortcut(Context context) {
        try {
            String uri;
            ContentResolver cr = context.getContentResolver();
            if (null == launcherAuthority) {
                launcherAuthority = getLauncherAuthority(context);
            }
            if (null == launcherAuthority) {
                return false;
            }
            uri = "content://" + launcherAuthority + "/" + "favorites?notify=true";

            final String authority_column_key = "title";
            final String iconResource_column_key = "iconResource";

            // Looks up the padded name that createShortcut uses; any failure in the query counts
            // as no shortcut.
            Cursor cursor = cr.query(Uri
                            .parse(uri), new String[]{authority_column_key, iconResource_column_key}, authority_column_key + "=?",
                    new String[]{getAppShortcutName(context)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void createShortcut(Context context) {
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getAppShortcutName(context));
        // Asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The shortcut opens the guide activity through an explicit component and marks the launch
        // with isShortcut.
        intent.setClassName("com.wellatro.wzry", "com.wellatro.news.ui.guide.UserGuideActivity");
        intent.putExtra("isShortcut", true);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

        Parcelable iconResource = Intent.ShortcutIconResource
                .fromContext(context, com.wellatro.news.R.drawable.logo);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // Exceptions from sendBroadcast are dropped, so the caller sees no failure.
        try {
            context.sendBroadcast(shortcut);
        } catch (Exception e) {
        }
    }

    private static String getAppShortcutName(Context context) {
        // The name is padded with one space on each side, and hasShortcut searches for this same
        // padded string.
        return " " + context.getString(R.string.app_name) + " ";
    }

    /**
     * Returns the authority of the first provider, in installed-package order, whose read or write
     * permission equals the given one. A null permission, no packages or no match gives null.
     */
    private static String findProviderAuthority(Context context, String permission) {
        if (permission == null) {
            return null;
        }
        List<PackageInfo> packinfos = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (packinfos != null) {
            for (PackageInfo pack : packinfos) {
                ProviderInfo[] providers = pack.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (permission.equals(provider.readPermission))
                            return provider.authority;
                        if (permission.equals(provider.writePermission))
                            return provider.authority;
                    }
                }
            }
        }
        return null;
    }

    private static String getLauncherAuthority(Context context) {
        // A stored authority is used before any package scan, and a scan result, even null, is
        // written back to PrefStorage.
        String launcherAuthority = PrefStorage.getString("launcher_authority");
        if (null == launcherAuthority) {
            launcherAuthority = findProviderAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
            PrefStorage.setString("launcher_authority", launcherAuthority);
        }
        return launcherAuthority;
    }

}
