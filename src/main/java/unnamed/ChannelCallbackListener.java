/*
 * Bridges ChannelManager action results to the search result page. The optional caller callback
 * first hears onActionStart, then the state and channel are passed on to the activity's own
 * channel action callback.
 */
package unnamed;

import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

public class ChannelCallbackListener implements ChannelManager.ActionCallback {
    final SearchResultPageActivity activity;
    final SearchResultPageActivity.ActionCallback callback;

    public ChannelCallbackListener(final SearchResultPageActivity activity, final SearchResultPageActivity.ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAction(int state, Channel channel) {
        if (callback != null) {
            callback.onActionStart();
        }
        SearchResultPageActivity.getChannelActionCallback(activity).onAction(state, channel);
    }
}
