package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.stock.SearchStockChannelActivity;

public class StockSearchListScrollListener implements AbsListView.OnScrollListener {
    final SearchStockChannelActivity activity;
    private int scrollState;
    public StockSearchListScrollListener (SearchStockChannelActivity activity) {
        this.activity=activity;
        this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
        // The callback fires only when scrolling comes to rest.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
            SearchStockChannelActivity.onScrollStopped(activity);
        }
        // The state is stored after the check, so the check always sees the previous state.
        this.scrollState = newState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
