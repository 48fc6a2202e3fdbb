/*
 * Runnable that lets the home activity's delayed-check step be posted as deferred work, calling
 * the static runDelayedCheck with the held activity.
 */
package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarDelayedCheckTask implements Runnable {
    final NavibarHomeActivity activity;

    public NavibarDelayedCheckTask(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavibarHomeActivity.runDelayedCheck(activity);
    }
}
