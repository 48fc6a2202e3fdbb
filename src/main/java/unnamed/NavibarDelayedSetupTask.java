/*
 * Runnable that lets the home activity's delayed-setup step be posted as deferred work, calling
 * the static runDelayedSetup with the held activity.
 */
package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarDelayedSetupTask implements Runnable {
    final NavibarHomeActivity activity;

    public NavibarDelayedSetupTask(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavibarHomeActivity.runDelayedSetup(activity);
    }
}
