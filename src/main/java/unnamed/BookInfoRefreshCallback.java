/*
 * Refreshes the book info screen's bookshelf state once its task finishes, whatever the outcome. A
 * cancelled task leaves the screen unchanged.
 */
package unnamed;

import com.wellatro.news.ui.novel.BookInfoActivity;

public class BookInfoRefreshCallback implements TaskListener {
    final BookInfoActivity activity;

    public BookInfoRefreshCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task aTask) {
        BookInfoActivity.updateBookshelfState(activity);
    }

    @Override
    public void onCancel() {

    }
}
