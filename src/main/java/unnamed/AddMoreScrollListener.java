package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.widgets.listview.AddMoreListView;

/**
 * Asks an AddMoreListView's listener for more rows once the list stops at its last row, while
 * it has more and is not loading already.
 */
public class AddMoreScrollListener implements AbsListView.OnScrollListener {
    final AddMoreListView listView;

    public AddMoreScrollListener(AddMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean atEnd = AddMoreListView.getVisibleItemCount(listView) > 0
                && listView.getLastVisiblePosition() >= AddMoreListView.getTotalItemCount(listView) - 1;
        if (scrollState == SCROLL_STATE_IDLE && atEnd && AddMoreListView.hasMore(listView)
                && !AddMoreListView.isLoading(listView) && AddMoreListView.getLoadMoreListener(listView) != null) {
            AddMoreListView.setLoading(listView, true);
            AddMoreListView.getLoadMoreListener(listView).onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AddMoreListView.setVisibleItemCount(listView, visibleItemCount);
        AddMoreListView.setTotalItemCount(listView, totalItemCount);
    }
}
