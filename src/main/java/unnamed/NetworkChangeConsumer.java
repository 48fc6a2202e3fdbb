/*
 * Records each status from NewNetworkUtil's observer in its shared fields, and runs its change
 * listener only on a real change.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class NetworkChangeConsumer implements Consumer {
    @Override
    public void accept(Object o) throws Exception {
        this.onNetworkInfoChanged((NetworkStatus) o);
    }

    public void onNetworkInfoChanged(NetworkStatus status) {
        // Stamping the time restarts NewNetworkUtil's 30-second polling window.
        NewNetworkUtil.lastCheckTime = System.currentTimeMillis();
        NewNetworkUtil.previousInfo = NewNetworkUtil.currentInfo;
        // A null status is stored too, without running the listener.
        NewNetworkUtil.currentInfo = status;
        if (NewNetworkUtil.currentInfo != null && !NewNetworkUtil.currentInfo.equals(NewNetworkUtil.previousInfo)) {
            NewNetworkUtil.changeListener.run();
        }

    }
}
