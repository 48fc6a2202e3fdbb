package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.stock.SearchStockChannelActivity;

public class StockSearchRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final SearchStockChannelActivity activity;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    public StockSearchRecyclerScrollListener (SearchStockChannelActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The callback fires
        // only when a scroll comes to rest, not on a repeated idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (this.scrollState == RecyclerView.SCROLL_STATE_DRAGGING || this.scrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
            SearchStockChannelActivity.onScrollStopped(activity);
        }
        // The state is stored after the check, so the check always compares against the previous
        // state.
        this.scrollState = newState;
    }
}
