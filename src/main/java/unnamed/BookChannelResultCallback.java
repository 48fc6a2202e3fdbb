/*
 * Result callback for one booking request. It first signals the caller's BookCallback, if one was
 * given, then hands the same code and channel to the header's shared bookCallback.
 */
package unnamed;

import com.wellatro.news.ui.lists.ContentListActivity;

class BookChannelResultCallback implements ChannelManager.ActionCallback {
    final BookableChannelHeader header;
    final ContentListActivity.BookCallback callback;

    BookChannelResultCallback(BookableChannelHeader header, ContentListActivity.BookCallback callback) {
        this.header = header;
        this.callback = callback;
    }

    @Override
    public void onAction(int code, Channel channel) {
        if (null != callback) {
            callback.onBookFinished();
        }

        // Runs on every result, whether or not a caller callback was supplied.
        header.bookCallback.onAction(code, channel);
    }
}
