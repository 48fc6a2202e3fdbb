/*
 * Starts NavibarHomeActivity from the deep-link router with no checks, then finishes the router so
 * it does not stay on the back stack.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class DeepLinkHomeActivityTask implements Runnable {
    final DeepLinkRouterActivity activity;

    public DeepLinkHomeActivityTask(DeepLinkRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
        activity.finish();
    }
}
