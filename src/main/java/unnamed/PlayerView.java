package unnamed;

import android.view.MotionEvent;

/**
 * The view side of the player. It also inherits isAvailable from PlayerCheckable, so an
 * implementation must provide that as well; NullPlayerView does both as no-ops.
 */
public interface PlayerView extends PlayerCheckable {
	
	/**
	 * The presenter is typed as NetworkMonitor, which NullPresenter implements.
	 */
	public void setPresenter(NetworkMonitor playerPresenter);

	public void showItem(VideoItem video);

	public void showItemWithState(VideoItem video, boolean loading);

    public void setPlaying(boolean playing);

    public void setFullScreen(boolean fullscreen, int orientation);

    public void onVolumeChanged(int volume);

    public void onTouchEvent(MotionEvent event);

    /**
     * The range is passed with every update, alongside position and buffer.
     */
    public void onProgress(long progress, long buffer, int maxProgress);

    public void onSeekTo(long progress);

    public void showInfo(String title, String message);

    public void showTitle(String title);

    public void setControlsEnabled(boolean enabled, boolean animate);

    public void showControls();

    public void hideControls();

    public void onPlayStart();

    public void onPlayEnd();

    public void onPlayPause();

    public void onPlayResume();

    public void hideSharePanel();

    public void showSharePanel();

    public void onItemLoaded(VideoItem video);

    public void clearView();

    public void showLoadingView();

    public void hideLoadingView();

    public void showEmptyView();

    public void hideEmptyView();

    public void showErrorView();

    public void hideErrorView();

    public void showCompleteView();

    public void hideCompleteView();

    public void showPlayButton(VideoItem video, boolean isPlaying);

    public void onItemChanged(VideoItem video);

    public void onItemFavoriteChanged(VideoItem video);

    public void onItemAdded(VideoItem video);

    public void onItemRemoved(VideoItem video);

    void resetView();
}
