package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads of template 37 that the last answer of each channel's news list carried.
 */
public class ChannelTracker {
    private static final Map<String, List<AdItem>> ads = new HashMap<>();

    public static synchronized void reset(String channelId) {
        ads.remove(channelId);
    }

    public static synchronized void record(AdItem ad, String channelId) {
        List<AdItem> list = ads.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            ads.put(channelId, list);
        }
        list.add(ad);
    }
}
