/*
 * Closes the deep-link router and opens NavibarHomeActivity first, unless
 * DeepLinkUtils.hasWzryMultiActivityTask reports true for this activity.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class DeepLinkHomeFirstTask implements Runnable {
    final DeepLinkRouterActivity activity;

    public DeepLinkHomeFirstTask(DeepLinkRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returns at once if the router is already finishing, so a late run starts nothing and
        // does not finish it again.
        if (activity.isFinishing())
            return;
        if (!DeepLinkUtils.hasWzryMultiActivityTask(activity))
            activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
        activity.finish();
    }
}
