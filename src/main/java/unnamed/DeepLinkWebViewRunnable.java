/*
 * Puts a web view screen for the URL, with a transparent toolbar, second in the router's intent
 * stack, then starts the whole stack as one back stack and finishes the router.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class DeepLinkWebViewRunnable implements Runnable {
    final DeepLinkReturnRouterActivity activity;
    final String url;

    public DeepLinkWebViewRunnable(DeepLinkReturnRouterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        Intent webViewIntent = new Intent(this.activity, HipuWebViewActivity.class);
        // The URL is passed as given, with no added parameters.
        webViewIntent.putExtra("url", this.url);
        webViewIntent.putExtra("webview_toolbar_type", "transparent");
        DeepLinkReturnRouterActivity.getIntentStack(this.activity)[1] = webViewIntent;
        this.activity.startActivities(DeepLinkReturnRouterActivity.getIntentStack(this.activity));
        this.activity.finish();
    }
}
