/*
 * Closes the router, first starting the home screen when the router reports none present.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class DeepLinkHomeRunnable implements Runnable {
    final DeepLinkReturnRouterActivity activity;

    public DeepLinkHomeRunnable(DeepLinkReturnRouterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The router is finished either way; only the home launch depends on this check.
        if (!DeepLinkReturnRouterActivity.hasHomeActivity(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, NavibarHomeActivity.class));
        }

        this.activity.finish();
    }
}
