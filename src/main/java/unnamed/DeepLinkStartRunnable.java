/*
 * Launches the router's intent stack as it stands, in array order, then finishes the router.
 */
package unnamed;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;

public class DeepLinkStartRunnable implements Runnable {
    final DeepLinkReturnRouterActivity activity;

    public DeepLinkStartRunnable(DeepLinkReturnRouterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.startActivities(DeepLinkReturnRouterActivity.getIntentStack(this.activity));
        this.activity.finish();
    }
}
