/*
 * Process-wide singleton that keeps one channel's feed items and drives loading from two sources.
 * refresh goes through the pull source, whose FeedRefreshCallback may fall back to a server fetch
 * at offset 0. loadMore and reload fetch from the paged server source, whose FeedLoadCallback
 * replaces or appends items. Both callbacks write this class's package-private fields directly,
 * notify the listener and clear loading. prepare creates the item list if needed and gives both
 * sources their channel, which the server fetch reads.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class WellatroHaoFeedManager {
    private String channelId;
    /**
     * offset is where the current load starts, and endOffset is offset plus the counted new items.
     * For example, a page at offset 30 with 12 counted items sets endOffset to 42, and loadMore
     * continues from there.
     */
    int offset = 0;
    int endOffset = 0;
    int serverOffset;
    /**
     * Set while a load runs, and cleared by a result or error callback. While it is set, loadMore,
     * refresh and reload do nothing and return false.
     */
    boolean loading;
    boolean noMoreData = false;
    int newItemCount = 0;

    DataSources.PagedDataSource dataSource = new ServerDataSource();
    DataSources.ListDataSource pullSource = new PullDataSource();

    OnFeedUpdateListener listener;
    Channel channel;

    public static WellatroHaoFeedManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private WellatroHaoFeedManager() {
        channel = ChannelManager.getInstance().getDefaultChannel();
        dataSource.setCallback(new FeedLoadCallback(this));
        pullSource.setCallback(new FeedRefreshCallback(this));
    }

    public String getChannelId() {
        return channelId;
    }

    public void setListener(OnFeedUpdateListener listener) {
        this.listener = listener;
    }

    public void prepare() {
        // With no default channel, a placeholder channel with fixed ids is created.
        if (channel == null) {
            channel = new Channel();
            channel.fromId = "-994";
            channel.channelId = "-994";
        }
        if (channel.items == null) {
            channel.items = new ArrayList<>();
        }
        // The fixed group id goes to both sources. It also becomes channelId, unless the user data
        // holds a group with that id and a non-empty groupId, which is used instead.
        String groupId = "g181";
        dataSource.setChannel(channel, null, groupId);
        pullSource.setChannel(channel, null, groupId);
        this.channelId = groupId;
        ChannelGroup3 group = UserManager.getInstance().getUserData().getGroupById(groupId);
        if (group != null && !TextUtils.isEmpty(group.groupId)) {
            this.channelId = group.groupId;
        }
    }

    public boolean refreshChannelIfChanged() {
        boolean changed = false;
        Channel newChannel = ChannelManager.getInstance().getDefaultChannel();
        // Switches only when a default channel exists and has a different channelId. It then
        // repeats prepare's source and channelId setup and returns whether it switched.
        if (newChannel != null && !TextUtils.equals(newChannel.channelId, channel.channelId)) {
            channel = newChannel;
            String groupId = "g181";
            dataSource.setChannel(channel, null, groupId);
            pullSource.setChannel(channel, null, groupId);
            this.channelId = groupId;
            ChannelGroup3 group = UserManager.getInstance().getUserData().getGroupById(groupId);
            if (group != null && !TextUtils.isEmpty(group.groupId)) {
                this.channelId = group.groupId;
            }
            changed = true;
        }
        return changed;
    }

    public boolean hasMore() {
        return !noMoreData;
    }

    public boolean loadMore() {
        boolean loaded = false;
        if (!loading) {
            loading = true;
            // Starts from the end of the last counted page and clears the per-load counters before
            // fetching.
            offset = endOffset;
            serverOffset = 0;
            newItemCount = 0;
            dataSource.fetchData(offset, offset + 30);
            loaded = true;
        }
        return loaded;
    }

    public boolean refresh() {
        boolean loaded = false;
        if (!loading) {
            loading = true;
            // offset and endOffset are reset first, so FeedRefreshCallback replaces the items. The
            // return value is whatever the pull source's refresh returns.
            offset = 0;
            endOffset = 0;
            noMoreData = false;
            loaded = pullSource.refresh();
        }
        return loaded;
    }

    public boolean reload() {
        boolean loaded = false;
        if (!loading) {
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
            serverOffset = 0;
            newItemCount = 0;
            noMoreData = false;
            offset = 0;
            // Bypasses the pull source and fetches from offset 0 on the server. Because offset is
            // 0, FeedLoadCallback then clears the old items.
            dataSource.fetchData(offset, offset + 30);
            loading = true;
            loaded = true;
        }
        return loaded;
    }

    public List<NewsItem2> getItems() {
        return channel.items;
    }

    public int getNewItemCount() {
        return newItemCount;
    }

    public int getServerOffset() {
        return serverOffset;
    }

    public void release() {
        channel.markLoaded();
        pullSource.release();
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Removes, in place, each new item whose docId already appears in existingItems. Null new
     * items are kept. Nothing happens when either list is null or empty. For example, existing a,
     * b and new a, c leave only c.
     */
    final void removeDuplicates(List<NewsItem2> existingItems, List<NewsItem2> newItems) {
        if (newItems != null && !newItems.isEmpty() && existingItems != null && !existingItems.isEmpty()) {
            try {
                HashSet docIdSet = new HashSet(existingItems.size());
                for (NewsItem2 item : existingItems) {
                    docIdSet.add(item.docId);
                }
                Iterator iterator = newItems.iterator();
                while (iterator.hasNext()) {
                    NewsItem2 newItem = (NewsItem2) iterator.next();
                    if (newItem != null && docIdSet.contains(newItem.docId)) {
                        iterator.remove();
                    }
                }
            } catch (ConcurrentModificationException e) {
            }
        }
    }

    /**
     * Stamps each item with the current channel's ids, the fixed source tag and the app client id.
     */
    void applyChannelInfo(List<NewsItem2> items) {
        if (items != null && items.size() >= 1) {
            for (NewsItem2 item : items) {
                item.sourceChannelId = channel.channelId;
                item.sourceFromId = channel.fromId;
                item.sourceTag = "g181";
                item.clientId = AppConfig.getInstance().clientId;
            }
        }
    }

    public interface OnFeedUpdateListener {
        void onUpdated(int offset, boolean success, int errorCode);
    }

    /**
     * The instance is created on first use of getInstance, and class initialization guarantees a
     * single creation.
     */
    static class SingletonHolder {
        private static final WellatroHaoFeedManager INSTANCE = new WellatroHaoFeedManager();
    }
}
