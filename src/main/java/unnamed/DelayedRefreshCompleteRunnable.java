/*
 * Posted by NewsListPullRefreshListener 600 ms after a pull-to-refresh on non-default list types;
 * it ends the refresh and broadcasts loading false, matching the earlier true broadcast.
 */
package unnamed;

import android.content.Intent;

class DelayedRefreshCompleteRunnable implements Runnable {
    final NewsListPullRefreshListener listener;

    DelayedRefreshCompleteRunnable(NewsListPullRefreshListener newsListPullRefreshListener) {
        this.listener = newsListPullRefreshListener;
    }

    @Override
    public void run() {
        listener.listView.onRefreshComplete();
        Intent intent = new Intent("com.wellatro.dk.newslist_loading");
        intent.putExtra("loading", false);
        this.listener.listView.getContext().sendBroadcast(intent);
    }
}
