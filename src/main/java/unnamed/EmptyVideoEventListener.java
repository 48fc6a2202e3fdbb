package unnamed;

/**
 * No-op implementation of every VideoEventListener callback. Subclass it and override only the
 * events you need. Every method here does nothing, so an overridden method need not call super,
 * and events that are not overridden are silently ignored.
 */
public class EmptyVideoEventListener implements NetworkMonitor.VideoEventListener {
    @Override
    public void onBeforePlay(VideoItem video) {

    }

    @Override
    public void onPlaySuccess(VideoItem video) {

    }

    @Override
    public void onPlaying(VideoItem video) {

    }

    @Override
    public void onPrepare(VideoItem video) {

    }

    @Override
    public void onBufferStart(VideoItem video) {

    }

    @Override
    public void onBufferEnd(VideoItem video) {

    }

    @Override
    public void onPaused(VideoItem video) {

    }

    @Override
    public void onBeforePause(VideoItem video) {

    }

    @Override
    public void onEnd(VideoItem video) {

    }

    @Override
    public void onSeekBegin(VideoItem video) {

    }

    @Override
    public void onSeekEnd(VideoItem video) {

    }

    @Override
    public void onError(VideoItem video) {

    }

    @Override
    public void onVideoChanged(VideoItem video) {

    }

    @Override
    public void onDataSourceSet(VideoItem video) {

    }

    @Override
    public void onProgress(long p, long total) {

    }

    @Override
    public void onLoadComplete(VideoItem video) {

    }

    @Override
    public void onPlayerReady(VideoItem video) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onStartLoad() {

    }

    /**
     * Left empty like the rest. Buffering percent and progress are passed through unused unless a
     * subclass overrides this.
     */
    @Override
    public void onBufferUpdate(VideoItem item, int percent, int videoProgress) {

    }

    @Override
    public void onPlayStart(VideoItem video) {

    }

    @Override
    public void onPlayStop(VideoItem video) {

    }

    @Override
    public void onFullscreenEnter(VideoItem video) {

    }

    @Override
    public void onFullscreenExit(VideoItem video) {

    }

    @Override
    public void onSwitch(VideoItem video) {

    }

    @Override
    public void onRetry(VideoItem video) {

    }

    @Override
    public void onRelease(VideoItem video) {

    }
}
