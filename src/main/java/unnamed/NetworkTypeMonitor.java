package unnamed;

import android.content.Context;

/**
 * Keeps the current network type ("wifi", "4g", ... as NewNetworkUtil names it); the
 * NetworkChangeReceiver made for it refreshes the value on each connectivity broadcast. (The
 * video player's NetworkMonitor is another type.)
 */
public class NetworkTypeMonitor {
    public String networkType;

    public String getNetworkType(Context context) {
        return NewNetworkUtil.getNetworkTypeName();
    }
}
