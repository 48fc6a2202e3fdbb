/*
 * The RecyclerView counterpart of DelayedRefreshCompleteRunnable. RecyclerViewPullRefreshListener
 * posts it 600 ms after a pull-to-refresh on non-default list types; it ends the refresh and
 * broadcasts loading false, matching the earlier true broadcast.
 */
package unnamed;

import android.content.Intent;

class RecyclerRefreshCompleteRunnable implements Runnable {
    final RecyclerViewPullRefreshListener listener;

    RecyclerRefreshCompleteRunnable(RecyclerViewPullRefreshListener recyclerViewPullRefreshListener) {
        this.listener = recyclerViewPullRefreshListener;
    }

    @Override
    public void run() {
        listener.recyclerView.onRefreshComplete();
        Intent intent = new Intent("com.wellatro.dk.newslist_loading");
        intent.putExtra("loading", false);
        listener.recyclerView.getContext().sendBroadcast(intent);
    }
}
