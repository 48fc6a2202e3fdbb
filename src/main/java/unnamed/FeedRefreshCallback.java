package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.List;

/**
 * Handles pull-source results and falls back to a server page from offset 0.
 */
class FeedRefreshCallback implements DataSourceContract.ResultCallback {

    final WellatroHaoFeedManager manager;

    FeedRefreshCallback(WellatroHaoFeedManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(List<NewsItem2> newItems) {
        // load from the server when nothing came back, or when the data is from another day and no more is pending
        boolean useServer = false;
        if (newItems != null && newItems.size() >= 1) {
            boolean isSameDay = ClickUtils.isSameDay(System.currentTimeMillis(), HipuApplication.getInstance().lastYidianhaoFetchContentApiTs);
            if (isSameDay || manager.pullSource.hasMore()) {
                useServer = false;
            } else {
                useServer = true;
            }
        } else {
            useServer = true;
        }
        if (useServer) {
            // loading stays true; FeedLoadCallback clears it. manager.offset is 0 after refresh,
            // so that callback also clears the old items.
            manager.dataSource.fetchData(0, 30);
            return;
        }
        // Pulled items reuse the manager's current offset, which refresh set to 0, so they replace
        // the old items.
        manager.channel.items.clear();
        manager.applyChannelInfo(newItems);
        manager.channel.items.addAll(newItems);
        manager.newItemCount = FeedItemBuilder.countLeadingItems(newItems);
        manager.endOffset = manager.offset + manager.newItemCount;
        if (manager.listener != null) {
            manager.listener.onUpdated(manager.offset, true, 0);
        }
        manager.loading = false;
    }

    @Override
    public void onError(int errorCode) {
        // Every pull error falls back to the server without notifying the listener. loading stays
        // set until the server replies.
        manager.dataSource.fetchData(0, 30);
    }
}
