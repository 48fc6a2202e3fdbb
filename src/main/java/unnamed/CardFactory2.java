package unnamed;

public class CardFactory2 {
    public static final String TAG = CardFactory2.class.getSimpleName();

    /**
     * Returns a new VideoPlaybackReporter for the given channel on every call; nothing is cached.
     */
    public static NetworkMonitor.VideoEventListener createFactory(int channelId) {
        return new VideoPlaybackReporter(channelId);
    }
}
