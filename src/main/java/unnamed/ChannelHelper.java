/*
 * Static helpers for video feeds. They build video event listeners and attach them to a
 * NetworkMonitor, look up the video channel and a secondary channel group, and preload the start
 * of ad and video streams into the proxy cache when hasCache reports no sufficient cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class ChannelHelper {
    public static NetworkMonitor.VideoEventListener newFlowListener() {
        return new ToggleModeListener();
    }

    public static void registerListeners(Context context, NetworkMonitor nm) {
        if (nm == null || context == null) {
            return;
        }

        nm.setItemListener(new RandomIdAssigner());
        nm.setClickListener(new ChannelVideoClickHandler(context));
    }

    /**
     * Returns the first non-null channel in group g181 whose name equals the literal, ignoring
     * case, or null when the list is null, empty or has no match.
     */
    static Channel findVideoChannel() {
        List<Channel> channels = ChannelManager.getInstance().getChannels("g181");
        if (channels == null || channels.size() < 1) {
            return null;
        }

        for (int i = 0; i < channels.size(); ++i) {
            Channel ch = channels.get(i);
            if (ch != null && "视频".equalsIgnoreCase(ch.name)) {
                return ch;
            }
        }
        return null;
    }

    /**
     * Returns the first user channel group whose fromId equals ChannelGroup3.SECONDARY_GROUP_CODE,
     * or null for a null or empty list or no match.
     */
    static ChannelGroup3 findMediaChannel() {
        List<ChannelGroup3> groups = GlobalDataCache.getInstance().getUserData().getChannels();
        if (groups == null || groups.size() < 1) {
            return null;
        }

        Iterator<ChannelGroup3> it = groups.iterator();
        while (it.hasNext()) {
            ChannelGroup3 group = it.next();
            if (ChannelGroup3.SECONDARY_GROUP_CODE.equals(group.fromId)) {
                return group;
            }
        }
        return null;
    }

    public static void registerPlayerListener(Context context, NetworkMonitor nm) {
        if (nm == null || context == null) {
            return;
        }

        nm.addItemListener(new UrlParseHandler(context, nm));
    }

    public static void preloadAd(NewsItem2 item) {
        if (!(item instanceof AdItem)) {
            return;
        }

        AdItem ad = (AdItem) item;
        VideoItem card = null;
        int type = ad.getAdType();
        // Ad types 7 and 207 map to a large-ad record, 41 and 241 to a flow record with true, and
        // 127 and 141 to a flow record with false; any other type leaves card null, which
        // preloadUrl ignores.
        switch (type) {
            case 7:
            case 207:
                card = AdRecordFactory.createRecord(ad, VideoItem.AdRecordType.AD_LARGE, true);
                break;
            case 41:
            case 241:
                card = AdRecordFactory.createRecord(ad, VideoItem.AdRecordType.AD_FLOW, true);
                break;
            case 127:
            case 141:
                card = AdRecordFactory.createRecord(ad, VideoItem.AdRecordType.AD_FLOW, false);
                break;
            default:
                break;
        }
        // The threshold is 1.2 MiB, 1258291.2 bytes, which preloadUrl truncates to 1258291; videos
        // use 3 MiB, 3145728 bytes.
        preloadUrl(card, 1.2F * 1024 * 1024);
    }

    public static void preloadVideo(NewsItem2 item) {
        if (!(item instanceof VideoCard2)) {
            return;
        }

        VideoItem card = CardFactory.createDefaultCard(item);
        preloadUrl(card, 3 * 1024 * 1024);
    }

    private static void preloadUrl(VideoItem card, float minSize) {
        if (card != null) {
            ProxyCacheDownloadManager dm = ProxyCacheDownloadManager.getInstance();
            String url = card.getUrl();
            // Starts a download only when the URL is non-empty and hasCache reports false for this
            // URL and minSize; the same minSize goes to ProgressPauseListener.
            if (!dm.hasCache(url, (long) minSize) && !TextUtils.isEmpty(url)) {
                new ProxyCacheDownloadManager.DownloadBuilder().setUrl(url).build().start(url, new ProgressPauseListener(minSize));
            }
        }
    }
}
