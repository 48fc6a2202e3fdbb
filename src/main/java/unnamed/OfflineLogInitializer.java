/*
 * Turns offline action logging on or off according to whether LogHelper reports the "YdLogOffline"
 * tag loggable at DEBUG.
 */
package unnamed;

import android.util.Log;

public class OfflineLogInitializer {

    public static void initOfflineLog() {
        OfflineLogger.enabled = LogHelper.isLoggable("YdLogOffline", Log.DEBUG);
    }
}
