/*
 * Puts a SearchResultPageActivity intent into slot 1 of the router's intent stack, with the
 * channel and source_type 1 as extras. It then starts the whole stack in one call and finishes the
 * router.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.DeepLinkRouterActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

public class DeepLinkSearchResultTask implements Runnable {
    final DeepLinkRouterActivity activity;
    final Channel channel;

    public DeepLinkSearchResultTask(DeepLinkRouterActivity activity, Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, SearchResultPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", 1);
        // Index 1 must exist, or this throws ArrayIndexOutOfBoundsException. Entry 0 is left as it
        // is.
        DeepLinkRouterActivity.getIntentStack(activity)[1] = intent;
        activity.startActivities(DeepLinkRouterActivity.getIntentStack(activity));
        activity.finish();
    }
}
