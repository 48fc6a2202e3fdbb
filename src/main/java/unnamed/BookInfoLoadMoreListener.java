/*
 * Asks the book info activity to load more chapters when the chapter list requests its next page.
 * This is the same load that the empty view's retry triggers.
 */
package unnamed;

import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.widgets.listview.AddMoreListView;

public class BookInfoLoadMoreListener implements AddMoreListView.LoadMoreListener {
    final BookInfoActivity activity;

    public BookInfoLoadMoreListener(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        BookInfoActivity.loadChapters(activity);
    }
}
