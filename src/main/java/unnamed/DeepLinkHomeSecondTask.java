/*
 * Closes the deep-link router and opens NavibarHomeActivity first, unless
 * DeepLinkUtils.isWzryOtherActivityOnTop reports true for this activity.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class DeepLinkHomeSecondTask implements Runnable {
    final DeepLinkRouterActivity activity;

    public DeepLinkHomeSecondTask(DeepLinkRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returns early if the router is already finishing, so a delayed run launches no home
        // screen.
        if (activity.isFinishing()) {
            return;
        }
        if (!DeepLinkUtils.isWzryOtherActivityOnTop(activity)) {
            activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
        }
        activity.finish();
    }
}
