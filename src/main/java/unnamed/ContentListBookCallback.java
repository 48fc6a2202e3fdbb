/*
 * Completion callback for a book click on ContentListActivity; when booking finishes, it
 * re-enables that activity's book button.
 */
package unnamed;

import com.wellatro.news.ui.lists.ContentListActivity;

class ContentListBookCallback implements ContentListActivity.BookCallback {
    final ContentListBookClickListener clickListener;

    ContentListBookCallback(ContentListBookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBookFinished() {
        clickListener.activity.enableBookBtn();
    }
}
