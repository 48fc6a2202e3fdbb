/*
 * Drives pull-to-refresh on a NewsListView. It notifies the optional before-refresh listener,
 * reports the refresh for a cached channel, broadcasts loading true and asks the list's data
 * source to refresh. For list types other than DataSource.DEFAULT_TYPE,
 * DelayedRefreshCompleteRunnable is posted 600 ms later to end the refresh. onPullDownScroll
 * stores the list's loading-more flag, which onRefresh reads to decide whether to send the
 * pull-down report.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.NewsListView;

public class NewsListPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NewsListView listView;

    public NewsListPullRefreshListener(NewsListView newsListView) {
        this.listView = newsListView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The before-refresh listener is optional; with none set, this step is skipped.
        if (NewsListView.getBeforeRefreshListener(listView) != null) {
            NewsListView.getBeforeRefreshListener(listView).onBeforeRefresh();
        }
        if (TextUtils.isEmpty(CommonBusinessModule.getInstance().groupId)) {
        }
        Channel channel = ChannelManager.getInstance().getChannelFromCache(NewsListView.getChannelId(listView));
        if (channel != null) {
            Context context = listView.getContext();
            // The QUERY_CHANNEL report needs both the loading-more flag set by onPullDownScroll
            // and a HipuBaseAppCompatActivity context, while the analytics event below is sent
            // whenever the channel is cached.
            if (NewsListView.isLoadingMore(listView) && context != null && context instanceof HipuBaseAppCompatActivity) {
                CommonBusinessModule businessModule = CommonBusinessModule.getInstance();
                new ActionReporter.ActionBuilder(ActionMethod.QUERY_CHANNEL).setPage(Page.NavibarHomeActivity).setActionId("refresh_pulldown").setChannelFromId(channel.fromId).setChannelId(channel.channelId).setChannelName(channel.name).setGroupId(businessModule.groupId).send();
            }
            AnalyticsHelper.trackEvent(listView.getContext(), "refreshNewsList");
        }
        // This is broadcast before the data source refresh starts, so receivers see loading true
        // first.
        Intent intent = new Intent("com.wellatro.dk.newslist_loading");
        intent.putExtra("loading", true);
        listView.getContext().sendBroadcast(intent);
        // The list's data source fetches its first page again.
        NewsListView.getDataSource(listView).refresh();
        // For DEFAULT_TYPE, nothing here calls onRefreshComplete or broadcasts loading false.
        if (NewsListView.getDataSource(listView).getListType() != DataSource.DEFAULT_TYPE) {
            listView.postDelayed(new DelayedRefreshCompleteRunnable(this), 600);
        }
    }

    @Override
    public void onPullDownScroll(boolean scrolling) {
        // The flag simply mirrors the scrolling value reported by the pull gesture.
        NewsListView.setLoadingMore(listView, scrolling);
    }
}
