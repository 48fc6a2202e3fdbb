/*
 * Gives each NetworkMonitor.VideoEventListener callback it overrides an empty body, so a subclass
 * overrides only the events it needs and every other event does nothing.
 */
package unnamed;

/**
 * Holds no fields, so an instance carries no state from one callback to the next.
 */
public class EmptyVideoEventListener implements NetworkMonitor.VideoEventListener {
    @Override
    public void onPrepared(VideoItem video) {

    }

    @Override
    public void onLoadStart(VideoItem video) {

    }

    @Override
    public void onLoadComplete(VideoItem video) {

    }

    @Override
    public void onPlayStart(VideoItem video) {

    }

    @Override
    public void onPlaying(VideoItem video) {

    }

    @Override
    public void onPaused(VideoItem video) {

    }

    @Override
    public void onStop(VideoItem video) {

    }

    @Override
    public void onComplete(VideoItem video) {

    }

    @Override
    public void onError(VideoItem video) {

    }

    @Override
    public void onSeekComplete(VideoItem video) {

    }

    @Override
    public void onFastForward(VideoItem video) {

    }

    @Override
    public void onRewind(VideoItem video) {

    }

    @Override
    public void onProgressUpdate(VideoItem video) {

    }

    @Override
    public void onProgress(long p, long total) {

    }

    /**
     * Left empty like the rest. The old and new speed are passed through unused unless a subclass
     * overrides this.
     */
    @Override
    public void onSpeedChanged(VideoItem video, int oldSpeed, int newSpeed) {

    }

    @Override
    public void onEnter(VideoItem video) {

    }

    @Override
    public void onLeave(VideoItem video) {

    }

    @Override
    public void onDetach(VideoItem video) {

    }

    @Override
    public void onConfigurationChanged(VideoItem video) {

    }

    @Override
    public void onEnterFullscreen(VideoItem video) {

    }

    @Override
    public void onExitFullscreen(VideoItem video) {

    }

    /**
     * onRelease, onPlay and onConfirm take no video argument, so nothing in the call identifies
     * which item the event concerns.
     */
    @Override
    public void onRelease() {

    }

    @Override
    public void onFlowShown(VideoItem video) {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onConfirm() {

    }

    /**
     * The three ad callbacks receive the VideoItem like the playback ones and ignore it.
     */
    @Override
    public void onAdShow(VideoItem video) {

    }

    @Override
    public void onAdClick(VideoItem video) {

    }

    @Override
    public void onAdClose(VideoItem video) {

    }
}
