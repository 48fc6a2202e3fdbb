/*
 * Connects the favorites pull-to-refresh list to the fragment. A pull starts a sync, and the
 * pull-down scroll hook does nothing.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FavoriteFragment owner;

    PullRefreshListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onPullDownScroll(boolean flag) {
    }

    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        owner.startSync();
    }
}
