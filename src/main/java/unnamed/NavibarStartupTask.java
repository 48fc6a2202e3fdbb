/*
 * Runnable that runs the home activity's deferred start step and then its follow-up step, always
 * in that order.
 */
package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarStartupTask implements Runnable {
    final NavibarHomeActivity activity;

    public NavibarStartupTask(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavibarHomeActivity.runDeferredStart(activity);
        NavibarHomeActivity.runDeferredFollowUp(activity);
    }
}
