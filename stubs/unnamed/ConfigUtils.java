package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.UUID;

/**
 * Stand-in for the device-fingerprint service client, whose server can't be had: the device
 * key is made once on this phone and kept, and a reported user id is kept beside it.
 */
public class ConfigUtils {
    private static final String PREFS = "device_fingerprint";

    public static boolean isLastKeyDisabled() {
        return false;
    }

    public static boolean isReportEnabled() {
        return true;
    }

    /** The device key for this install and channel, made on first use. */
    public static synchronized String getLastKey(Context context, String channel) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = "key_" + channel;
        String key = prefs.getString(name, null);
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(name, key).apply();
        }
        return key;
    }

    public static void reportUserId(String userId) {
        HipuApplication.getInstanceApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).apply();
    }
}
