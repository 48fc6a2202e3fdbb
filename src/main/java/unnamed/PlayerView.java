/*
 * Declares what a player view must accept from its presenter: the presenter itself through
 * setPresenter, fullscreen and configuration changes, progress and time updates, touch gestures,
 * host lifecycle events, and per-video playback stages from fetching to completion. NullPlayerView
 * implements every method as a no-op.
 */
package unnamed;

import android.view.MotionEvent;

public interface PlayerView extends PlayerCheckable {
	
	/**
	 * Takes a NetworkMonitor, which NullPresenter implements, so a view can be given the
	 * do-nothing presenter.
	 */
	public void setPresenter(NetworkMonitor playerPresenter);

	public void onVideoSwitched(VideoItem video);

	public void onEnterFullscreen(VideoItem video, boolean adPlaying);

    public void setControlsHidden(boolean hidden);

    public void show(boolean shown, int delay);

    public void resetProgress(int progress);

    public void onDoubleTap(MotionEvent event);

    public void onProgress(long progress, long buffer, int maxProgress);

    public void onSeekTo(long progress);

    public void updateTime(String position, String duration);

    public void showSeekTime(String time);

    public void onConfigurationChanged(boolean infoShown, boolean adPlaying);

    public void onHostResume();

    public void onHostPause();

    public void onDestroy();

    public void onPlayBlocked();

    public void onPrepareStart();

    public void onLoadStart();

    public void onPrepared();

    public void onPaused();

    public void onFetching(VideoItem video);

    public void hide();

    public void onVideoSizeChanged();

    public void onDetach();

    public void onProgressUpdate();

    public void onError();

    public void onSeekComplete();

    public void onBufferingStart();

    public void onBufferingEnd();

    public void onSingleTap();

    public void onExitFullscreen(VideoItem video, boolean adPlaying);

    public void onPlayStart(VideoItem video);

    public void onStop(VideoItem video);

    public void onPlaying(VideoItem video);

    public void onComplete(VideoItem video);

    void resetView();

    /** Hears a player's full-screen changes and its state (0 idle). */
    interface StateListener {
        /**
         * Both callbacks pass the PlayerView that changed, so one listener can serve several
         * players and tell them apart.
         */
        void onFullScreenChanged(PlayerView player, boolean isFullScreen);

        void onStateChanged(PlayerView player, int state);
    }
}
