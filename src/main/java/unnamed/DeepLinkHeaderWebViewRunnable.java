/*
 * Puts a web view screen second in the router's intent stack, with a transparent toolbar and
 * header=2 added to the URL, then starts the whole stack and finishes the router.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class DeepLinkHeaderWebViewRunnable implements Runnable {
    final DeepLinkReturnRouterActivity activity;
    final String url;

    public DeepLinkHeaderWebViewRunnable(DeepLinkReturnRouterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        Intent webViewIntent = new Intent(this.activity, HipuWebViewActivity.class);
        // Appends with & when the URL already has a query: "page" becomes "page?header=2" and
        // "page?a=1" becomes "page?a=1&header=2".
        webViewIntent.putExtra("url", this.url.contains("?") ? this.url + "&header=2" : this.url + "?header=2");
        webViewIntent.putExtra("webview_toolbar_type", "transparent");
        DeepLinkReturnRouterActivity.getIntentStack(this.activity)[1] = webViewIntent;
        this.activity.startActivities(DeepLinkReturnRouterActivity.getIntentStack(this.activity));
        this.activity.finish();
    }
}
