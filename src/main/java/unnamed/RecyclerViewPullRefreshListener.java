/*
 * Handles pull-to-refresh for a NewsRecyclerView. It notifies the optional before-refresh
 * listener, reports the refresh with page id, cached channel, group ids and loading state when the
 * context is a HipuBaseAppCompatActivity, logs an analytics event and broadcasts loading true. For
 * non-default list types, RecyclerRefreshCompleteRunnable is posted 600 ms later; default types
 * instead get the view's loading flag cleared at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

public class RecyclerViewPullRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final NewsRecyclerView recyclerView;

    public RecyclerViewPullRefreshListener(NewsRecyclerView newsRecyclerView) {
        this.recyclerView = newsRecyclerView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (NewsRecyclerView.getBeforeRefreshListener(this.recyclerView) != null) {
            NewsRecyclerView.getBeforeRefreshListener(this.recyclerView).onBeforeRefresh();
        }
        Context context = recyclerView.getContext();
        if (context != null) {
            // The cached channel for the view's channel id is handed to reportRefresh as found.
            Channel channel = ChannelManager.getInstance().getChannelFromCache(NewsRecyclerView.channelIdOf(recyclerView));
            if (context instanceof HipuBaseAppCompatActivity) {
                EventReporter.reportRefresh(((HipuBaseAppCompatActivity) context).getPageEnumId(),
                        channel,
                        CommonBusinessModule.getInstance().groupId,
                        CommonBusinessModule.getInstance().groupFromId,
                        NewsRecyclerView.isLoadingOf(recyclerView));
            }
        }
        // This is sent on every refresh, whether or not the report above was made.
        AnalyticsHelper.trackEvent(this.recyclerView.getContext(), "refreshNewsList");
        Intent intent = new Intent("com.wellatro.dk.newslist_loading");
        intent.putExtra("loading", true);
        recyclerView.getContext().sendBroadcast(intent);
        // For non-default types, the delayed runnable is the step that ends the refresh and
        // broadcasts loading false.
        if (NewsRecyclerView.dataSourceOf(recyclerView).getListType() != DataSource.DEFAULT_TYPE) {
            recyclerView.postDelayed(new RecyclerRefreshCompleteRunnable(this), 600);
        } else {
            NewsRecyclerView.setLoadingFlag(recyclerView, false);
        }
    }

    @Override
    public void onPullDownScroll(boolean isSpecialSpecialFeedOf) {

    }
}
