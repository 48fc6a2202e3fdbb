/*
 * Opens a URL in HipuWebViewActivity with a transparent toolbar and the query parameter header=2
 * added. The intent goes into slot 1 of the router's intent stack, the stack is started, and the
 * router finishes.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class DeepLinkWebViewHeaderTask implements Runnable {
    final DeepLinkRouterActivity activity;
    final String url;

    public DeepLinkWebViewHeaderTask(DeepLinkRouterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, HipuWebViewActivity.class);
        // Joins with & when the URL already contains ?, and with ? otherwise. For example,
        // page?x=1 becomes page?x=1&header=2, and page becomes page?header=2.
        intent.putExtra("url", url.contains("?") ? url + "&header=2" : url + "?header=2");
        intent.putExtra("webview_toolbar_type", "transparent");
        DeepLinkRouterActivity.getIntentStack(activity)[1] = intent;
        activity.startActivities(DeepLinkRouterActivity.getIntentStack(activity));
        activity.finish();
    }
}
