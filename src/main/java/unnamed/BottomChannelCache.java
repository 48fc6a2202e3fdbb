package unnamed;

import java.util.HashMap;

/**
 * The channels already offered under an article's toolbar during this run, by channel id.
 */
public class BottomChannelCache {
    private static final BottomChannelCache INSTANCE = new BottomChannelCache();
    private final HashMap<String, Boolean> offered = new HashMap<>();

    public static BottomChannelCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String channelId, boolean shown) {
        offered.put(channelId, shown);
    }
}
