/*
 * Completion callback for a booking started from a header: when booking finishes, it calls
 * enableBookBtn on the ContentListActivity it reaches through the click listener's header.
 */
package unnamed;

import com.wellatro.news.ui.lists.ContentListActivity;

class BookChannelCallback implements ContentListActivity.BookCallback {
    final BookChannelClickListener clickListener;

    BookChannelCallback(BookChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBookFinished() {
        clickListener.header.activity.enableBookBtn();
    }
}
