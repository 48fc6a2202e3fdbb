/*
 * Handles results from the manager's paged server source by writing straight into the manager's
 * fields. A success at offset 0 replaces the channel's items. A later page first loses every docId
 * already present and is then appended. Both success and error notify the listener and clear
 * loading.
 */
package unnamed;

import java.util.List;

class FeedLoadCallback implements DataSourceContract.ResultCallback {

    final WellatroHaoFeedManager manager;

    FeedLoadCallback(WellatroHaoFeedManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(List<NewsItem2> newItems) {
        // serverOffset takes the fresh count that ServerDataSourceListener stored before calling
        // back.
        manager.serverOffset = manager.dataSource.getOffset();
        if (manager.offset == 0) {
            manager.channel.items.clear();
        } else {
            manager.removeDuplicates(manager.channel.items, newItems);
        }
        manager.applyChannelInfo(newItems);
        // A page that duplicate removal has emptied also counts as the end. In that case
        // noMoreData is set and endOffset stays where it was.
        if (newItems == null || newItems.size() < 1) {
            manager.noMoreData = true;
        } else {
            manager.channel.items.addAll(newItems);
            manager.newItemCount = FeedItemBuilder.countLeadingItems(newItems);
            manager.endOffset = manager.offset + manager.newItemCount;
        }
        if (manager.listener != null) {
            manager.listener.onUpdated(manager.offset, true, 0);
        }
        manager.loading = false;
    }

    @Override
    public void onError(int errorCode) {
        manager.loading = false;
        if (manager.listener != null) {
            manager.listener.onUpdated(manager.offset, false, errorCode);
        }
    }
}
