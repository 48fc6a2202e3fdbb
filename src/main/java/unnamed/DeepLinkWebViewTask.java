/*
 * Opens the given URL unchanged in HipuWebViewActivity with a transparent toolbar. The intent goes
 * into slot 1 of the router's intent stack, the whole stack is started, and the router finishes.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class DeepLinkWebViewTask implements Runnable {
    final DeepLinkRouterActivity activity;
    final String url;

    public DeepLinkWebViewTask(DeepLinkRouterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        // Slot 1 must exist, or this throws ArrayIndexOutOfBoundsException. Entry 0 stays as the
        // first screen launched.
        DeepLinkRouterActivity.getIntentStack(activity)[1] = intent;
        activity.startActivities(DeepLinkRouterActivity.getIntentStack(activity));
        activity.finish();
    }
}
