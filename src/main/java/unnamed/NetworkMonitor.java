/*
 * Declares nested listener types for playback, item, lifecycle, network and prompt events. It also
 * declares the methods a player exposes for binding an activity, setting a playlist, moving
 * between inline, fullscreen and floating display, and driving playback and its controls.
 * ProgressHandler reads getPlaybackTime and isPlaying to time its progress refreshes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.view.FloatView;

import java.util.List;

public interface NetworkMonitor extends FloatViewAttacher
{
	/**
	 * Each callback receives the VideoItem it concerns, except onProgress, onRelease, onPlay and
	 * onConfirm, which carry no item.
	 */
	interface VideoEventListener
	{
		void onPrepared(VideoItem video);

		void onLoadStart(VideoItem video);

		void onLoadComplete(VideoItem video);

		void onPlayStart(VideoItem video);

		void onPlaying(VideoItem video);

		void onPaused(VideoItem video);

		void onStop(VideoItem video);

		void onComplete(VideoItem video);

		void onError(VideoItem video);

		void onSeekComplete(VideoItem video);

		void onFastForward(VideoItem video);

		void onRewind(VideoItem video);

		void onProgressUpdate(VideoItem video);

		/**
		 * Only the two counts are passed, so a listener that needs to know the video must track it
		 * itself.
		 */
		void onProgress(long progress, long size);

		/**
		 * Speeds come as ints, with the previous value first.
		 */
		void onSpeedChanged(VideoItem video, int oldSpeed, int newSpeed);

		void onEnter(VideoItem video);

		void onLeave(VideoItem video);

		void onDetach(VideoItem video);

		void onConfigurationChanged(VideoItem video);

		void onEnterFullscreen(VideoItem video);

		void onExitFullscreen(VideoItem video);

		void onRelease();

		/** The mobile-data prompt is shown before this video plays. */
		void onFlowShown(VideoItem video);

		/** The mobile-data prompt was answered with playing anyway. */
		void onPlay();

		/** The mobile-data prompt was confirmed without playing. */
		void onConfirm();

		void onAdShow(VideoItem video);

		void onAdClick(VideoItem video);

		void onAdClose(VideoItem video);
	}

	interface ItemEventListener
	{
		void onItemChanged(VideoItem item);

		void onItemMoved(VideoItem item);
	}

	interface StateListener
	{
		void onStart();

		void onStop();
	}

	/** Told when the network a player depends on comes or goes. */
	interface NetworkStateListener
	{
		void onNetworkAvailable();

		void onNetworkLost();
	}

	/** Answer to the prompt shown before playing over a mobile network. */
	interface OnNetworkConfirmListener
	{
		void onConfirm();

		void onCancel();
	}

	interface ItemClickListener
	{
		void onClick(VideoItem item);
	}

	interface ItemAddListener
	{
		void onItemRemove(VideoItem item);
	}

	/**
	 * Gives a yes or no for one item; it is installed with setFilter.
	 */
	interface ItemFilter
	{
		boolean test(VideoItem item);
	}

	/**
	 * All four methods default to doing nothing, so an implementer overrides only the ones it
	 * needs; no other nested listener here has defaults.
	 */
	interface ItemListener
	{
		default void onItemSelect(VideoItem item) {}

		default void onItemDeselect(VideoItem item) {}

		/** An item's video has been loaded into the player. */
		default void onItemLoaded(VideoItem item) {}

		/** An item has been tapped in the player. */
		default void onItemClicked(VideoItem item) {}
	}

	void bindActivity(Activity activity);

	void attach(Context context);

	void setFloatView(FloatView floatView);

	void setPlaylist(List<VideoItem> items);

	void setRefreshView(PullToRefreshBase probe);

	void addItemListener(ItemListener listener);

	void setFilter(ItemFilter filter);

	void setClickListener(ItemClickListener listener);

	void setAddListener(ItemAddListener listener);

	void setStateListener(StateListener listener);

	void setItemListener(ItemEventListener listener);

	void removePlayerListener(VideoEventListener listener);

	/**
	 * setPlayerListener, addPlayerListener and removePlayerListener all take a VideoEventListener,
	 * and getListeners returns a list of that same type.
	 */
	void setPlayerListener(VideoEventListener listener);

	void addPlayerListener(VideoEventListener listener);

	List<VideoEventListener> getListeners();

	void enterFullScreen();

	/**
	 * enterFloat and tryEnterFloat take the same six arguments; only tryEnterFloat returns a
	 * result.
	 */
	void enterFloat(Activity activity, View videoView, View controlsView, int type, int delay, VideoItem item);

	boolean isLandscape();

	boolean tryEnterFloat(Activity activity, View videoView, View controlsView, int type, int delay, VideoItem item);

	void setCurrentItem(VideoItem item);

	void playItem(VideoItem item, String url);

	void updateProgress(long progress, long duration);

	void setOrientation(int orientation);

	void exitFullScreen();

	boolean isTouching();

	void toggleLock();

	/**
	 * Both spacing setters take a horizontal value first and then a vertical one.
	 */
	void setPadding(int horizontal, int vertical);

	void setMargin(int horizontal, int vertical);

	void refreshUi();

	void onPauseClick();

	void onResumeClick();

	void onRotate();

	void onCloseClick();

	void release();

	void onBackPress();

	void setSize(int width, int height);

	void stopVideo();

	void onFullScreen();

	void onReplay();

	void onSeekStart();

	void onSeekEnd();

	void onShareClick();

	void setVolume(int volume);

	void setSystemUi(int type);

	void reset();

	void onPlayError();


	void onPlayCompleted();

	void setSeekPosition(long position);

	void onTouchBegin();

	void onTouchEnd();

	void onEnterFullscreen();

	void onExitFullscreen();

	void lockScreen();

	void unlockScreen();

	void setBufferProgress(long progress);

	void showBar();

	void hideBar();

	void onLoading();

	void showLoading();

	void hideLoading();

	void showError();

	void onLoaded();

	/**
	 * ProgressHandler keeps rescheduling only while this returns false and VideoPlaybackController
	 * reports playing, or while the controller is switching.
	 */
	boolean isPlaying();

	void showComplete();

	void toggleScreen();

	void togglePlay();

	void start();

	void pause();

	void seekTo(long position);

	void stop();

	void forward();

	void backward();

	void play();

	void showAll();

	/**
	 * Takes VideoShareControllerView's listener type rather than a type nested here.
	 */
	void setShareItemListener(VideoShareControllerView.OnVideoShareItemClickListener listener);

	/**
	 * ProgressHandler takes this value modulo 1000 to align its next refresh.
	 */
	long getPlaybackTime();

	int getVideoWidth();

	int getVideoHeight();
}
