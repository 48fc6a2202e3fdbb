/*
 * Runnable that, when run, saves the global data cache with false passed and then asks
 * ChannelManager to refresh the channels, in that order.
 */
package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarDeferredInitTask implements Runnable {
    final NavibarHomeActivity activity;

    public NavibarDeferredInitTask(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GlobalDataCache.getInstance().saveAllData(false);
        ChannelManager.getInstance().refreshChannels();
    }
}
