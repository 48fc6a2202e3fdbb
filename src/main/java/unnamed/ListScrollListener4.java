package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.stock.SearchStockChannelActivity;

public class ListScrollListener4 implements AbsListView.OnScrollListener {
    final SearchStockChannelActivity activity;
    private int scrollState;
    public ListScrollListener4 (SearchStockChannelActivity activity) {
        this.activity=activity;
        this.scrollState = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
        // 0, 1 and 2 are AbsListView's IDLE, TOUCH_SCROLL and FLING states. The callback fires
        // only when scrolling comes to rest.
        if (newState == 0 && (this.scrollState == 1 || this.scrollState == 2)) {
            SearchStockChannelActivity.onScrollStopped(activity);
        }
        // The state is stored after the check, so the check always sees the previous state.
        this.scrollState = newState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
