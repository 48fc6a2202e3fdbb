/*
 * Passes a pull-to-refresh gesture on the recycler view to its presenter listener when one is set,
 * then clears the view's refresh-pending flag; pull-down scrolls are ignored.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.ui.yidianhao.feed.WellatroHaoRecyclerView;

public class RecyclerRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final WellatroHaoRecyclerView recyclerView;

    public RecyclerRefreshListener(WellatroHaoRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (WellatroHaoRecyclerView.getPresenterListener(recyclerView) != null) {
            WellatroHaoRecyclerView.getPresenterListener(recyclerView).onPullRefresh();
        }
        // Runs whether or not a listener was set, so every refresh callback clears the flag.
        WellatroHaoRecyclerView.setRefreshPending(recyclerView, false);
    }

    @Override
    public void onPullDownScroll(boolean skipRefresh) {

    }
}
