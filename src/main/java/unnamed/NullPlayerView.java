package unnamed;

import android.view.MotionEvent;

/**
 * view的空实现
 */
public class NullPlayerView
				implements PlayerView {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed object.
	 */
	private static volatile NullPlayerView instance;

	/**
	 * Private; only getInstance creates the single instance.
	 */
	private NullPlayerView() {
	}

	public  static NullPlayerView getInstance() {
        if (instance == null) {
            synchronized(NullPlayerView.class) {
                // Checked again under the lock, so threads that raced past the first check still
                // create only one instance.
                if (instance == null)
                    instance = new NullPlayerView();
            }
        }
		return instance;
	}

	/**
	 * Every PlayerView method below ignores its arguments and does nothing. A caller can hold this
	 * instead of null.
	 */
	@Override
	public void setPresenter(NetworkMonitor playerPresenter) {
	}

	@Override
	public void showItem(VideoItem video) {
	}

	@Override
	public void showItemWithState(VideoItem video, boolean loading) {

	}

	@Override
	public boolean isAvailable() {
		// Returns true even though nothing is drawn, so code gated on availability still runs and
		// its calls reach these no-ops.
		return true;
	}

	@Override
	public void setPlaying(boolean playing) {

	}

	@Override
	public void setFullScreen(boolean fullscreen, int orientation) {

	}

	@Override
	public void onVolumeChanged(int volume) {

	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public void onProgress(long progress, long buffer, int maxProgress) {

	}

	@Override
	public void onSeekTo(long progress) {

	}

	@Override
	public void showInfo(String title, String message) {

	}

	@Override
	public void showTitle(String title) {

	}

	@Override
	public void setControlsEnabled(boolean enabled, boolean animate) {

	}

	@Override
	public void showControls() {

	}

	@Override
	public void hideControls() {

	}

	@Override
	public void onPlayStart() {

	}

	@Override
	public void onPlayEnd() {

	}

	@Override
	public void onPlayPause() {

	}

	@Override
	public void onPlayResume() {

	}

	@Override
	public void hideSharePanel() {

	}

	@Override
	public void showSharePanel() {

	}

	@Override
	public void onItemLoaded(VideoItem video) {
	}

	@Override
	public void clearView() {
	}

	@Override
	public void showLoadingView() {
	}

	@Override
	public void hideLoadingView() {
	}

	@Override
	public void showEmptyView() {
	}

	@Override
	public void hideEmptyView() {
	}

	@Override
	public void showErrorView() {

	}

	@Override
	public void hideErrorView() {

	}

	@Override
	public void showCompleteView() {

	}

	@Override
	public void hideCompleteView() {

	}

	@Override
	public void showPlayButton(VideoItem video, boolean isPlaying) {

	}

	@Override
	public void onItemChanged(VideoItem video) {

	}

	@Override
	public void onItemFavoriteChanged(VideoItem video) {

	}

	@Override
	public void onItemAdded(VideoItem video) {

	}

	@Override
	public void onItemRemoved(VideoItem video) {

	}

	@Override
	public void resetView() {

	}
}
