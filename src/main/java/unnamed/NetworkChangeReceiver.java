package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the owner's cached network type on every broadcast received.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkMonitor owner;

    NetworkChangeReceiver(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.networkType = owner.getNetworkType(context);
    }
}
