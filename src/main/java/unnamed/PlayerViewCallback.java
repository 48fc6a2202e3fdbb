package unnamed;

import android.view.MotionEvent;

/**
 * The player view as the player side drives it: FloatView hosts one, BaseVideoPlayerView is one.
 */
public interface PlayerViewCallback extends PlayerCheckable {

    /** Hands the view the presenter it reports to. */
    void setPresenter(NetworkMonitor presenter);

    void onShow();

    void onHide();

    void onToggleController();

    void onRefreshController();

    void onPrepareItem(VideoItem item);

    void onShowController(VideoItem item, boolean isPlaying);

    void onHideController(VideoItem item, boolean isPlaying);

    void onStartItem(VideoItem item);

    void hideVideoContainer();

    void updateCoverColor(VideoItem item);

    void bindSurface(VideoItem item);

    void showVideoContainer();

    void onItemFinished(VideoItem item);

    void onIdle();

    void onItemChanged(VideoItem item);

    void onPlaybackCompleted();

    void updateVideoSize();

    void onRenderingStart();

    void onFullScreenChanged(boolean isFullScreen, boolean isFullScreenDefinition);

    void showTextureView();

    void onPlayerError();

    void onPositionChanged(int position);

    void onHlsCacheStart(long hlsCacheStart);

    void onDownloadProgress(long bytesDownloaded, long totalBytes, int duration);

    void onShowView(boolean flag, int value);

    void onPlayerPaused();

    void onPlayerResumed();

    void hidePlayerView();

    void showPlayerView();

    void performControllerAction();

    void onHideView(boolean hide);

    void setForwardTime(String time);

    void setForwardTimeAndDuration(String time, String duration);

    void onUserTouch(MotionEvent event);

    void onRelease();
}
