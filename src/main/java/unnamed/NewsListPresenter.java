/*
 * Drives a feed screen. It registers itself with its view, creates a main-thread Handler and the
 * feed manager on first use, and turns show, refresh and scroll events into manager calls. Both
 * onShow and onRefresh call initDataManager when either object is missing, and dispose tears both
 * down. After a refresh, showRefreshResult chooses a message for the view from newsType and the
 * manager's counts. Several methods cast the view to WellatroHaoFeedFragment to reach its context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import java.util.ArrayList;

public class NewsListPresenter implements WellatroHaoContract.FeedPresenter {
    WellatroHaoContract.FeedView view;

    WellatroHaoFeedManager dataManager;
    Handler handler;
    /**
     * A single instance is kept so that dispose can remove exactly the callback that onRefresh
     * posted.
     */
    private Runnable refreshRunnable = new LoadingResetTask(this);
    int newsType;
    int position;

    public NewsListPresenter(WellatroHaoContract.FeedView view) {
        this.view = view;
        // Links the view back to this presenter, so the view and the presenter refer to each other
        // from construction on.
        this.view.setPresenter(this);
    }

    @Override
    public void onPositionChanged(int position) {
        this.position = position;
    }

    @Override
    public void start() {
        // Shows content only while the view reports itself alive.
        if (view.isAlive()) {
            onShow();
        }
    }

    @Override
    public void dispose() {
        if (dataManager != null) {
            // The manager is released and its listener cleared, so it no longer calls back into
            // this presenter.
            dataManager.release();
            dataManager.setListener(null);
            dataManager = null;
        }
        if (handler != null) {
            // Removing the pending reset stops it from touching the view after dispose.
            handler.removeCallbacks(refreshRunnable);
        }

        handler = null;
    }

    /**
     * Each part is created only when null, so repeated calls keep the existing handler and
     * manager. The manager gets a FeedUpdateCallback for this presenter before prepare is called.
     */
    private void initDataManager() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (dataManager == null) {
            dataManager = WellatroHaoFeedManager.getInstance();
            dataManager.setListener(new FeedUpdateCallback(this));
            dataManager.prepare();
        }
    }

    /**
     * News types 14, 16 and 26 show nothing. Otherwise, a server offset below 1 or a new-item
     * count below 1 gives a no-new message. Any other result reports the count. Example: newsType
     * 5 with offset 3, 4 new items and a first item that is not a joke shows has_new_hot_news with
     * 4. Any exception leaves the view without a message.
     */
    final void showRefreshResult(int type) {

        if (newsType == 14 || newsType == 16 || newsType == 26) {

        } else {
            try {
                if (dataManager.getServerOffset() < 1 || dataManager.getNewItemCount() < 1) {
                    if (newsType == 29) {
                        view.handleEvent(R.string.stock_pull_to_refresh_complete);
                    } else if (newsType == 5) {
                        view.handleEvent(R.string.hot_no_new_news);
                    } else {
                        showEmptyMessage(type);
                    }
                } else {
                    if (dataManager.getItems().size() > 0) {
                        NewsItem2 item = dataManager.getItems().get(0);
                        if (ArticleItem.class.isAssignableFrom(item.getClass())) {
                            ArticleItem articleItem = (ArticleItem) item;
                            // A joke as the first item takes priority over the news type and ends
                            // the method early.
                            if (articleItem.isJoke()) {
                                view.handleEvent(R.string.has_new_jokes, dataManager.getNewItemCount());
                                return;
                            }
                        }
                    }
                    if (newsType == 5) {
                        view.handleEvent(R.string.has_new_hot_news, dataManager.getNewItemCount());
                    } else {
                        view.handleEvent(R.string.has_new_news, dataManager.getNewItemCount());
                    }
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Type 46 always shows follow_more. Other types show no_new_news when the network is connected
     * and a network error otherwise.
     */
    private void showEmptyMessage(int type) {
        if (type == 46) {
            view.handleEvent(R.string.follow_more);
        } else {
            if (NetworkUtil.isConnected()) {
                view.handleEvent(R.string.no_new_news);
            } else {
                view.handleEvent(R.string.network_error_not_commit);
            }
        }
    }

    public void setNewsType(int type) {
        newsType = type;
    }

    /**
     * The order is: set up if needed, report the refresh, broadcast loading as true, pad the
     * toolbar, then reload. When reload returns false, LoadingResetTask is posted 600 ms later to
     * end the refresh and broadcast loading as false.
     */
    @Override
    public void onRefresh() {
        if (dataManager == null || handler == null) {
            initDataManager();
        }
        reportRefresh();
        sendLoadingBroadcast(true);
        view.applyToolbarPadding();
        if (!dataManager.reload()) {
            handler.postDelayed(refreshRunnable, 600);
        }
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount, int offset) {
        // Example: first 20, visible 8, total 30, offset 5 gives 28 > 25, so the end is near. At
        // that point a finished feed stops scrolling. Otherwise more items load only when the
        // first visible item is past index 2 and fewer than 30 items are visible. The manager must
        // already exist.
        if ((firstVisibleItem + visibleItemCount > totalItemCount - offset)) {
            if (!dataManager.hasMore()) {
                view.stopScrolling();
            } else {
                if (firstVisibleItem > 2 && visibleItemCount < 30) {
                    dataManager.loadMore();
                }
            }
        }
    }

    private void reportRefresh() {
        // The view is cast to WellatroHaoFeedFragment; any other FeedView type throws
        // ClassCastException.
        Context context = ((WellatroHaoFeedFragment)view).getContext();
        if (context != null) {
            final Channel channel = ChannelManager.getInstance().getDefaultChannel();
            if (context instanceof HipuBaseAppCompatActivity && channel != null) {
                new ActionReporter.ActionBuilder(ActionMethod.QUERY_CHANNEL)
                        .setPage(Page.NavibarHomeActivity)
                        .setActionId("refresh_clickbar")
                        .setChannelFromId(channel.fromId)
                        .setChannelId(channel.channelId)
                        .setChannelName(channel.name)
                        .setGroupId(CommonBusinessModule.getInstance().groupId)
                        .send();
            }
        }
        // Tracked even when the context is null or nothing was reported.
        AnalyticsHelper.trackEvent(context, "refreshNewsList");
    }

    /**
     * Like reportRefresh, this needs a WellatroHaoFeedFragment view with a non-null context. The
     * loading flag travels as the boolean extra "loading".
     */
    void sendLoadingBroadcast(boolean loading) {
        Intent intent = new Intent("com.wellatro.dk.newslist_loading");
        intent.putExtra("loading", loading);
        ((WellatroHaoFeedFragment)view).getContext().sendBroadcast(intent);
    }

    public boolean hasMore() {
        return dataManager.hasMore();
    }

    /**
     * Returns the manager's new-item count, not the size of its item list.
     */
    public int getItemCount() {
        return dataManager.getNewItemCount();
    }

    @Override
    public void onShow() {
        if (dataManager == null || handler == null) {
            initDataManager();
        }

        // Reset before the reload decision below whenever special channels exist.
        if (ChannelManager.getInstance().hasSpecialChannels()) {
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
        }

        if (dataManager != null) {
            // 如果频道订阅有变化的时候，重新加载
            if (HipuApplication.getInstance().weMediaUpdated || dataManager.refreshChannelIfChanged()) {
                // weMediaUpdated is cleared only when reload returns true, so a reload that was
                // refused is tried again on the next show.
                if (dataManager.reload()) {
                    HipuApplication.getInstance().weMediaUpdated = false;
                    view.setLoadingVisible(true);
                }
            } else {
                // The loading indicator appears only when refresh returns true.
                if (dataManager.refresh()) {
                    view.setLoadingVisible(true);
                }
            }
        }
    }

    @Override
    public void onTutorialClick() {
        WellaTroHaoTutorialActivity.launchActivity(((WellatroHaoFeedFragment)view).getActivity());
        Channel channel = ChannelManager.getInstance().getDefaultChannel();
        String channelId = "";
        if (channel != null) {
            // The reported channel id falls back to the empty string when there is no default
            // channel or its id is empty.
            channelId = TextUtils.isEmpty(channel.channelId) ? "" : channel.channelId;
        }

        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.yidianhao_promotion)
                .setChannelFromId("-994")
                .setChannelId(channelId)
                .setGroupId(CommonBusinessModule.getInstance().groupId)
                .setGroupFromId("g181")
                .send();
    }

    @Override
    public void onLoadMore() {
        // Stores on the application a FeedRequest for the manager's channel, together with the
        // manager's current items. Both the manager and its channel must be non-null.
        Channel channel = dataManager.getChannel();
        HipuApplication.getInstance().mTempDataSource =
                new FeedRequest(this, channel.channelId,
                        channel.fromId, "g181", "g181");
        HipuApplication.getInstance().mTempDataSource.setNewsList((ArrayList) dataManager.getItems());
    }

    /**
     * Returns the channel's fromId.
     */
    public String getChannelId() {
        return dataManager.getChannel().fromId;
    }

    public String getChannelName() {
        // Returns the channel's channelId.
        return dataManager.getChannel().channelId;
    }

    public String getCacheKey() {
        return dataManager.getChannelId();
    }
}
