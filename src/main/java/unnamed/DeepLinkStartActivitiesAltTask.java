/*
 * Starts every intent in the router's intent stack with one startActivities call, so the last
 * intent becomes the visible screen, then finishes the router.
 */
package unnamed;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;

public class DeepLinkStartActivitiesAltTask implements Runnable {
    final DeepLinkRouterActivity activity;

    public DeepLinkStartActivitiesAltTask(DeepLinkRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivities(DeepLinkRouterActivity.getIntentStack(activity));
        activity.finish();
    }
}
