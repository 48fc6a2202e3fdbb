package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.stock.SearchStockChannelActivity;

public class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    final SearchStockChannelActivity activity;
    private int scrollState = 0;
    public RecyclerScrollListener2 (SearchStockChannelActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0, 1 and 2 are RecyclerView's IDLE, DRAGGING and SETTLING states. The callback fires
        // only when a scroll comes to rest, not on a repeated idle.
        if (newState == 0 && (this.scrollState == 1 || this.scrollState == 2)) {
            SearchStockChannelActivity.onScrollStopped(activity);
        }
        // The state is stored after the check, so the check always compares against the previous
        // state.
        this.scrollState = newState;
    }
}
