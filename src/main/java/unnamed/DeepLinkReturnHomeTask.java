/*
 * Starts NavibarHomeActivity from the return-router activity with no checks, then finishes the
 * router so it leaves the back stack.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class DeepLinkReturnHomeTask implements Runnable {
    final DeepLinkReturnRouterActivity activity;

    public DeepLinkReturnHomeTask(DeepLinkReturnRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
        activity.finish();
    }
}
