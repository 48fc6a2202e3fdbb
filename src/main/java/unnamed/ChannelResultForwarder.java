/*
 * Wraps the activity's own bookCallback so that an optional BookCallback is notified first; the
 * status and channel are then passed on unchanged.
 */
package unnamed;

import com.wellatro.news.ui.lists.ContentListActivity;

public class ChannelResultForwarder implements ChannelManager.ActionCallback {
    final ContentListActivity activity;
    final ContentListActivity.BookCallback callback;

    public ChannelResultForwarder(ContentListActivity activity, ContentListActivity.BookCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAction(int status, Channel response) {
        // The callback is optional, and onBookFinished runs before the activity handles the
        // result, whether the booking succeeded or failed.
        if (callback != null) {
            callback.onBookFinished();
        }
        activity.bookCallback.onAction(status, response);
    }
}
