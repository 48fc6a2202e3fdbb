/*
 * Satisfies PlayerView with methods that ignore their arguments and change nothing, so code
 * holding a player view can call any callback without a null check. One lazily created instance is
 * shared through getInstance. The only method that returns a value, isAvailable, answers true.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * view的空实现
 */
public class NullPlayerView
				implements PlayerView {

	/**
	 * volatile ensures that the unlocked first read in getInstance sees a fully constructed object
	 * once another thread has published it.
	 */
	private static volatile NullPlayerView instance;

	private NullPlayerView() {
	}

	public  static NullPlayerView getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
            synchronized(NullPlayerView.class) {
                if (instance == null)
                    instance = new NullPlayerView();
            }
        }
		return instance;
	}

	@Override
	public void setPresenter(NetworkMonitor playerPresenter) {
	}

	@Override
	public void onVideoSwitched(VideoItem video) {
	}

	@Override
	public void onEnterFullscreen(VideoItem video, boolean loading) {

	}

	@Override
	public boolean isAvailable() {
		// Callers that gate on isAvailable therefore go ahead, and each of their later calls lands
		// in one of these empty methods.
		return true;
	}

	@Override
	public void setControlsHidden(boolean playing) {

	}

	@Override
	public void show(boolean fullscreen, int orientation) {

	}

	@Override
	public void resetProgress(int volume) {

	}

	@Override
	public void onDoubleTap(MotionEvent event) {

	}

	@Override
	public void onProgress(long progress, long buffer, int maxProgress) {

	}

	@Override
	public void onSeekTo(long progress) {

	}

	@Override
	public void updateTime(String title, String message) {

	}

	@Override
	public void showSeekTime(String title) {

	}

	@Override
	public void onConfigurationChanged(boolean enabled, boolean animate) {

	}

	@Override
	public void onHostResume() {

	}

	@Override
	public void onHostPause() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPlayBlocked() {

	}

	@Override
	public void onPrepareStart() {

	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onPrepared() {

	}

	@Override
	public void onPaused() {

	}

	@Override
	public void onFetching(VideoItem video) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void onVideoSizeChanged() {
	}

	@Override
	public void onDetach() {
	}

	@Override
	public void onProgressUpdate() {
	}

	@Override
	public void onError() {
	}

	@Override
	public void onSeekComplete() {

	}

	@Override
	public void onBufferingStart() {

	}

	@Override
	public void onBufferingEnd() {

	}

	@Override
	public void onSingleTap() {

	}

	@Override
	public void onExitFullscreen(VideoItem video, boolean isPlaying) {

	}

	@Override
	public void onPlayStart(VideoItem video) {

	}

	@Override
	public void onStop(VideoItem video) {

	}

	@Override
	public void onPlaying(VideoItem video) {

	}

	@Override
	public void onComplete(VideoItem video) {

	}

	@Override
	public void resetView() {

	}
}
