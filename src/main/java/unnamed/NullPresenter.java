/*
 * Implements both PlayerCheckable and NetworkMonitor with methods that do nothing, so it can be
 * given to PlayerView.setPresenter, or to any other holder of those types, in place of a working
 * presenter. Methods that return values give fixed answers. Times and sizes are zero; the playing,
 * touching, landscape and float checks are false; isAvailable is true; and getListeners returns a
 * new empty list. As in NullPlayerView, one instance is created lazily under a class lock and
 * shared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

public class NullPresenter
				implements PlayerCheckable, NetworkMonitor {

	/**
	 * volatile ensures that threads skipping the lock in getInstance still see a completely
	 * constructed instance.
	 */
	private static volatile NullPresenter instance = null;

	public static NullPresenter getInstance() {
		if(instance == null) {
			synchronized(NullPresenter.class) {
				// Rechecks under the lock, so only the first of several racing threads creates the
				// instance.
				if(instance == null)
					instance = new NullPresenter();
			}
		}

		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private NullPresenter() {
	}

	@Override
	public void setFloatView(FloatView floatView) {

	}

	@Override
	public void attachToActivity(Activity activity, FloatView floatView, VideoFactory.VideoSession... sessions) {

	}

	@Override
	public void attachToActivity(Activity activity) {

	}

	@Override
	public void detachFromActivity(Activity activity) {

	}

	@Override
	public void removeFromActivity(Activity activity) {

	}

	@Override
	public void attachToFragment(Fragment fragment, FloatView floatView, VideoFactory.VideoSession... sessions) {

	}

	@Override
	public void attachToFragment(Fragment fragment) {

	}

	@Override
	public void detachFromFragment(Fragment fragment) {

	}

	@Override
	public void removeFromFragment(Fragment fragment) {

	}

	@Override
	public void bindActivity(Activity activity) {

	}

	@Override
	public void toggleScreen() {
	}

	@Override
	public void exitFullScreen() {

	}

	@Override
	public void addItemListener(ItemListener itemListener) {

	}

	@Override
	public void setFilter(ItemFilter itemFilter) {

	}

	@Override
	public void setMargin(int margin, int total) {

	}

	@Override
	public long getPlaybackTime() {
		// Always zero, whatever seekTo or setSeekPosition were given, since those calls store
		// nothing.
		return 0;
	}

	@Override
	public void setSeekPosition(long position) {

	}

	@Override
	public void reset() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoaded() {
	}

	@Override
	public void onPlayCompleted() {

	}

	@Override
	public void onFullScreen() {

	}

	@Override
	public int getVideoWidth() {
		// Width and height are both zero. A caller dividing by either must handle zero itself,
		// because integer division by zero throws ArithmeticException.
		return 0;
	}

	@Override
	public int getVideoHeight() {
		return 0;
	}

	@Override
	public boolean isAvailable() {
		// True even though nothing can play, so availability checks pass and the calls that follow
		// are silently dropped.
		return true;
	}

	@Override
	public void play() {

	}

	@Override
	public boolean tryEnterFloat(Activity activity, View playerContainer,
					View playerBox, int playerWidth, int playerHeight,
					VideoItem video) {
		// Reports the float attempt as not taken, without reading any argument.
		return false;
	}

	@Override
	public void updateProgress(long progress, long buffer) {
	}

	@Override
	public void enterFullScreen() {
	}

	@Override
	public void playItem(VideoItem video, String ref) {
	}

	@Override
	public void attach(Context context) {

	}

	@Override
	public void backward() {

	}

	@Override
	public void enterFloat(Activity activity, View thumbnail, View container,
					int offsetX, int offsetY, VideoItem video) {

	}

	@Override
	public void forward() {

	}

	@Override
	public void hideBar() {

	}

	@Override
	public boolean isPlaying() {
		// False regardless of play, start or togglePlay, none of which change any state.
		return false;
	}

	@Override
	public void onBackPress() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void removePlayerListener(VideoEventListener player) {
	}

	@Override
	public void addPlayerListener(VideoEventListener player) {
	}

	@Override
	public void setAddListener(ItemAddListener listener) {

	}

	@Override
	public void setItemListener(ItemEventListener listener) {

	}

	@Override
	public void setPadding(int current, int total) {

	}

	@Override
	public void release() {

	}

	@Override
	public void onCloseClick() {
	}

	@Override
	public void lockScreen() {

	}

	@Override
	public boolean isTouching() {
		// False; onTouchBegin and onTouchEnd keep no state.
		return false;
	}

	@Override
	public void onExitFullscreen() {

	}

	@Override
	public void onRotate() {

	}

	@Override
	public void onShareClick() {

	}

	@Override
	public void onTouchBegin() {

	}

	@Override
	public void showBar() {
	}

	@Override
	public void onEnterFullscreen() {

	}

	@Override
	public void onTouchEnd() {

	}

	@Override
	public void refreshUi() {

	}

	@Override
	public void seekTo(long offset) {

	}

	@Override
	public void setPlayerListener(VideoEventListener player) {
	}

	@Override
	public void setCurrentItem(VideoItem item) {

	}

	@Override
	public void setPlaylist(List<VideoItem> videos) {

	}

	@Override
	public void setBufferProgress(long position) {

	}

	@Override
	public void setOrientation(int orientation) {

	}

	@Override
	public void setSize(int width, int height) {

	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void toggleLock() {

	}

	@Override
	public void togglePlay() {

	}

	@Override
	public void unlockScreen() {

	}

	@Override
	public List<VideoEventListener> getListeners() {
		// Returns a new list on each call, so items a caller adds are not seen by later calls, and
		// addPlayerListener leaves the list empty.
		return new ArrayList<>();
	}

	@Override
	public boolean isLandscape() {
		// False even after setOrientation or toggleScreen, which do nothing.
		return false;
	}

	@Override
	public void setSystemUi(int orientation) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void setVolume(int volume) {

	}

	@Override
	public void showError() {

	}

	@Override
	public void showComplete() {

	}

	@Override
	public void setStateListener(StateListener listener) {

	}

	@Override
	public void setRefreshView(PullToRefreshBase view) {

	}

	@Override
	public void setClickListener(ItemClickListener listener) {

	}

	@Override
	public void setShareItemListener(VideoShareControllerView.OnVideoShareItemClickListener listener) {

	}

	@Override
	public void onPauseClick() {

	}

	@Override
	public void onResumeClick() {

	}

	@Override
	public void onSeekStart() {

	}

	@Override
	public void onSeekEnd() {

	}

	@Override
	public void onPlayError() {

	}

	@Override
	public void onReplay() {

	}

	@Override
	public void showAll() {

	}

	@Override
	public void stopVideo() {

	}
}
