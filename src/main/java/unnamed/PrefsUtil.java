package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's own counters (new pushes), in a file of their own that clear() empties
 * when the user's data is dropped.
 */
public class PrefsUtil {
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("hipu_user_storage", Context.MODE_PRIVATE);
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
