package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadService;

/**
 * Keeps the channel feed in step with the signed-in account: reset when the account changes,
 * refresh once a login has brought the account's channels.
 */
public class FeedManager {
    private static final FeedManager instance = new FeedManager();
    /** The offline download service while the offline page is bound to it. */
    private OfflineDownloadService offlineService;

    /** A channel offered for offline reading, and whether the user picked it. */
    public static class Item {
        public final String channelId;
        public final String name;
        public boolean selected;
        /** How many of the channel's articles have been saved for offline reading. */
        public int count;

        public Item(String channelId, String name, boolean selected) {
            this.channelId = channelId;
            this.name = name;
            this.selected = selected;
        }
    }

    public static FeedManager getInstance() {
        return instance;
    }

    /** The account changed: the channel list of the one before no longer applies. */
    public void reset() {
        ChannelManager.getInstance().clearChannelJson();
    }

    /** After a login: the account's channel groups are loaded again. */
    public void refresh() {
        ChannelManager.getInstance().ensureGroupsLoaded(true);
    }

    public void setOfflineService(OfflineDownloadService service) {
        offlineService = service;
    }
}
