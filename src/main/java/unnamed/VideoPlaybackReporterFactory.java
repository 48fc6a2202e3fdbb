package unnamed;

public class VideoPlaybackReporterFactory {
    public static final String TAG = VideoPlaybackReporterFactory.class.getSimpleName();

    /**
     * Returns a new VideoPlaybackReporter for the given channel on every call; nothing is cached.
     */
    public static NetworkMonitor.VideoEventListener createFactory(int channelId) {
        return new VideoPlaybackReporter(channelId);
    }
}
