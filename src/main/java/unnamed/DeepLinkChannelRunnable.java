/*
 * Replaces the second entry of the router activity's intent stack with a channel list screen that
 * receives the channel and source type 1, then starts the whole stack as one back stack and
 * finishes the router.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkReturnRouterActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

public class DeepLinkChannelRunnable implements Runnable {
    final DeepLinkReturnRouterActivity activity;
    final Channel channel;

    public DeepLinkChannelRunnable(DeepLinkReturnRouterActivity activity, Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public void run() {
        Intent webViewIntent = new Intent(this.activity, ContentListActivity.class);
        webViewIntent.putExtra("channel", this.channel);
        webViewIntent.putExtra("source_type", 1);
        // Writes into the array the router keeps, so that array needs at least two entries.
        DeepLinkReturnRouterActivity.getIntentStack(this.activity)[1] = webViewIntent;
        this.activity.startActivities(DeepLinkReturnRouterActivity.getIntentStack(this.activity));
        this.activity.finish();
    }
}
