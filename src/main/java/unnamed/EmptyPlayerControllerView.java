package unnamed;

import android.view.MotionEvent;

/**
 * The player view a presenter holds while no real one is attached: every callback does nothing,
 * and isAvailable reports the empty view, as NullPlayerView does for PlayerView.
 */
public class EmptyPlayerControllerView implements PlayerViewCallback {

    private static volatile EmptyPlayerControllerView instance;

    private EmptyPlayerControllerView() {
    }

    public static EmptyPlayerControllerView getInstance() {
        if (instance == null) {
            synchronized (EmptyPlayerControllerView.class) {
                if (instance == null) {
                    instance = new EmptyPlayerControllerView();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onToggleController() {
    }

    @Override
    public void onRefreshController() {
    }

    @Override
    public void onPrepareItem(VideoItem item) {
    }

    @Override
    public void onShowController(VideoItem item, boolean isPlaying) {
    }

    @Override
    public void onHideController(VideoItem item, boolean isPlaying) {
    }

    @Override
    public void onStartItem(VideoItem item) {
    }

    @Override
    public void hideVideoContainer() {
    }

    @Override
    public void updateCoverColor(VideoItem item) {
    }

    @Override
    public void bindSurface(VideoItem item) {
    }

    @Override
    public void showVideoContainer() {
    }

    @Override
    public void onItemFinished(VideoItem item) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onItemChanged(VideoItem item) {
    }

    @Override
    public void onPlaybackCompleted() {
    }

    @Override
    public void updateVideoSize() {
    }

    @Override
    public void onRenderingStart() {
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen, boolean isFullScreenDefinition) {
    }

    @Override
    public void showTextureView() {
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onHlsCacheStart(long hlsCacheStart) {
    }

    @Override
    public void onDownloadProgress(long bytesDownloaded, long totalBytes, int duration) {
    }

    @Override
    public void onShowView(boolean flag, int value) {
    }

    @Override
    public void onPlayerPaused() {
    }

    @Override
    public void onPlayerResumed() {
    }

    @Override
    public void hidePlayerView() {
    }

    @Override
    public void showPlayerView() {
    }

    @Override
    public void performControllerAction() {
    }

    @Override
    public void onHideView(boolean hide) {
    }

    @Override
    public void setForwardTime(String time) {
    }

    @Override
    public void setForwardTimeAndDuration(String time, String duration) {
    }

    @Override
    public void onUserTouch(MotionEvent event) {
    }

    @Override
    public void onRelease() {
    }
}
