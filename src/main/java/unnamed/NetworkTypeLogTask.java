/*
 * Shows a toast with the current network type label and then reposts itself on the main test
 * handler, so it repeats every 10 seconds until removed from that handler.
 */
package unnamed;

import com.wellatro.news.test.MainTestActivity;

public final class NetworkTypeLogTask implements Runnable {
    public void run() {
        ToastUtil.show("networkType is "
                        + NetworkUtil.getNetworkTypeLabel(),
                true);
        MainTestActivity.getHandler().postDelayed(this, 10000L);
    }
}
