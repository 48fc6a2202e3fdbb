/*
 * Applies the bookshelf load result to the bookshelf screen. A non-empty book list fills the
 * adapter with the add cell appended and shows the normal state. An empty or null list shows the
 * empty state, and a failed or cancelled request shows the network error state.
 */
package unnamed;

import com.wellatro.news.ui.novel.BookShelfActivity;

import java.util.List;

public class BookShelfLoadCallback implements TaskListener {
    final BookShelfActivity activity;

    public BookShelfLoadCallback(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task aTask) {
        ShelfRequest request = (ShelfRequest) aTask;
        if (request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            List<BookShelfItem> books = request.getBooks();
            // Null and zero-length lists both count as an empty shelf, so no add cell is added in
            // that case.
            if (books != null && books.size() != 0) {
                BookShelfActivity.getAdapter(activity).setBooksWithAddItem(books);
                BookShelfActivity.setStatus(activity, BookShelfActivity.BookShelfStatus.STATUS_NORMAL);
            } else {
                BookShelfActivity.setStatus(activity, BookShelfActivity.BookShelfStatus.STATUS_EMPTY);
            }
        } else {
            BookShelfActivity.setStatus(activity, BookShelfActivity.BookShelfStatus.STATUS_NET_ERROR);
        }
    }

    @Override
    public void onCancel() {
        BookShelfActivity.setStatus(activity, BookShelfActivity.BookShelfStatus.STATUS_NET_ERROR);
    }
}
