/*
 * Starts the router's intent stack unchanged as one back stack, then finishes the router so it
 * does not stay beneath it.
 */
package unnamed;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;

public class DeepLinkStackRunnable implements Runnable {
    final DeepLinkReturnRouterActivity activity;

    public DeepLinkStackRunnable(DeepLinkReturnRouterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.startActivities(DeepLinkReturnRouterActivity.getIntentStack(this.activity));
        this.activity.finish();
    }
}
