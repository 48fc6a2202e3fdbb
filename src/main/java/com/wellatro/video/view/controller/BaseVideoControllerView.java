/*
 * Drives a player control overlay from playback callbacks. The constructors inflate a layout
 * supplied by the subclass, look up its child views and wire the click and seek listeners. After
 * that, each lifecycle callback (fetching, playing, buffering, pause, error, fullscreen) switches
 * visibilities and fades between the full control bar, a thin bottom progress bar and a loading
 * spinner. Play/pause, replay, fullscreen and quality choices go to monitor, which is also told
 * when to show or hide its bar. The quality index read by bindQuality and changed by onClick
 * indexes qualityViews (0 low, 1 normal, 2 high), and a hide task posted by show runs after a
 * timeout.
 */
package com.wellatro.video.view.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.video.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.ChannelRecord;
import unnamed.GuideControllerView;
import unnamed.ControllerFadeOutListener;
import unnamed.ControllerHideRunnable;
import unnamed.ControllerSeekBarListener;
import unnamed.NetworkMonitor;
import unnamed.ScreenUtils;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;
import unnamed.ViewAnimationHelper;
import unnamed.ViewVisibilityHelper;

/**
 * Controller overlay whose layout comes from the subclass. Every id looked up in findViews must
 * exist in that layout. monitor must be set before show, setControlsHidden, onStop or
 * a quality click, because those call it directly.
 */
@NBSInstrumented
public abstract class BaseVideoControllerView extends FrameLayout implements View.OnClickListener, GuideControllerView {
	
	public static final String TAG = BaseVideoControllerView.class.getSimpleName();
	
	protected View controllerBar;
	protected ImageButton playPauseButton;
	public ImageButton centerPlayPauseButton;
	ProgressBar bottomProgressBar;
	/**
	 * Visibilities saved by setInvisibleMode(true) and restored by setInvisibleMode(false); these
	 * defaults apply when the mode is left without having been entered, as onFetching does.
	 */
	int savedPlayPauseVisibility = View.GONE;
	int savedTimeVisibility = View.VISIBLE;
	protected ImageButton replayButton;
	public ImageButton maxButton;
	/**
	 * Set by setMaxButtonVisible; while it is false, onMax ignores clicks on maxButton.
	 */
	boolean showMaxButton = true;
	
	SeekBar progressSeekBar;
	protected ProgressBar loadingProgressBar;
	TextView currentTimeText;
	protected TextView totalTimeText;
	/**
	 * timeFormatter appends into timeBuilder, so formatTime clears the builder before each use;
	 * both are shared by the current and total time labels.
	 */
	StringBuilder timeBuilder;
	Formatter timeFormatter;
	
	protected ImageView muteButton;
	
	protected TextView qualityText;
	public LinearLayout qualityContainer;
	protected ArrayList<TextView> qualityViews;
	/**
	 * Both animations are created on first use and then reused; only the hide animation carries an
	 * end listener.
	 */
	private TranslateAnimation showQualityAnim = null;
	private TranslateAnimation hideQualityAnim = null;

	/**
	 * Index into qualityViews of the selected quality, -1 until bindQuality reads one from an
	 * item.
	 */
	protected int selectedQuality = -1;
	
	/**
	 * Receives user actions and bar show/hide requests; subclasses assign it in setPresenter.
	 */
	public NetworkMonitor monitor;
	
	public BaseVideoControllerView(Context context) {
		super(context);
		init();
	}
	
	public BaseVideoControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public BaseVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	/**
	 * Runs from every constructor, before any subclass constructor body, so inflateLayout must not
	 * rely on subclass fields; findViews needs the inflated children and setListeners needs the
	 * views it found.
	 */
	private void init() {
		inflateLayout();
		findViews();
		setListeners();
	}

	abstract public void inflateLayout();

	public void findViews() {
		controllerBar = findViewById(R.id.mediaControllerBar);
		centerPlayPauseButton = (ImageButton) findViewById(R.id.centerPlayPauseBtn);
		bottomProgressBar = (ProgressBar) findViewById(R.id.bottomProgressBar);
		muteButton = (ImageView) findViewById(R.id.volumeMuteBtn);
		playPauseButton = (ImageButton) findViewById(R.id.playPauseBtn);
		replayButton = (ImageButton) findViewById(R.id.btnReplay);
		maxButton = (ImageButton) findViewById(R.id.maxBtn);
		currentTimeText = (TextView) findViewById(R.id.time_current);
		progressSeekBar = (SeekBar) findViewById(R.id.controller_progress);
		loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		totalTimeText = (TextView) findViewById(R.id.time_total);
		qualityText = (TextView) findViewById(R.id.quality);
		qualityContainer = (LinearLayout) findViewById(R.id.quality_container);
		// Capacity three with insertions at fixed positions, so a position equals the quality
		// number used by onClick, qualityLabel and each stream's sortOrder.
		qualityViews = new ArrayList<TextView>(3);
		// indexes are related to the sortOrder of each quality
		qualityViews.add(0, (TextView) findViewById(R.id.quality_low));
		qualityViews.add(1, (TextView) findViewById(R.id.quality_normal));
		qualityViews.add(2, (TextView) findViewById(R.id.quality_high));
		timeBuilder = new StringBuilder();
		timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
	}
	
	public void setListeners() {
		centerPlayPauseButton.setOnClickListener(this);
		ViewVisibilityHelper.setInvisible(centerPlayPauseButton);
		// Both progress bars use a 0 to 1000 scale, which onProgress fills, with 1000 meaning the
		// whole duration.
		bottomProgressBar.setMax(1000);
		muteButton.setAlpha(0.7f);
		playPauseButton.setOnClickListener(this);
		playPauseButton.setVisibility(View.GONE);
		replayButton.setOnClickListener(this);
		replayButton.setVisibility(View.GONE);
		maxButton.setOnClickListener(this);
		progressSeekBar.setOnSeekBarChangeListener(seekListener);
		progressSeekBar.setMax(1000);
		loadingProgressBar.setVisibility(GONE);
		qualityContainer.setVisibility(GONE);
		qualityText.setOnClickListener(this);
		qualityText.setVisibility(View.GONE);
		// Every quality option starts gray and clickable; bindQuality later enables and colors
		// them per item.
		for (TextView express : qualityViews) {
			express.setOnClickListener(this);
			express.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
		}
	}

	@Override
	public void onLoadStart() {
		// nothing to do now
	}

	@Override
	public void onPrepared() {
	
	}

	@Override
	public boolean isReadyToPlay(VideoItem item) {
		return true;
	}

	@Override
	public void onPlayBlocked() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onDetach() {
		setVisibility(View.GONE);
	}

	@Override
	public void onFetching(VideoItem videoItem) {
		// Resets the overlay for a new load: both bars go to zero, invisible mode is left, the
		// spinner fades in and the quality menu is rebuilt from the item.
		setVisibility(View.VISIBLE);
		setControlsHidden(false);
		ViewVisibilityHelper.setInvisible(centerPlayPauseButton);
		bottomProgressBar.setProgress(0);
		progressSeekBar.setProgress(0);
		progressSeekBar.setSecondaryProgress(0);
		setInvisibleMode(false);
		fadeInView(loadingProgressBar);
		bindQuality(videoItem);
	}

	@Override
	public void showSeekTime(String newTag) {
	
	}

	@Override
	public void updateTime(String curHost, String nextHost) {
		setControlsHidden(true);
	}

	@Override
	public void onEnterFullscreen(VideoItem item, boolean requestController) {
		// updateMaxIcon reads fullscreen state from the playback controller singleton, so the icon
		// follows that state, not which of the two callbacks ran.
		updateMaxIcon();
		qualityText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onExitFullscreen(VideoItem item, boolean requestController) {
		updateMaxIcon();
		qualityText.setVisibility(View.GONE);
	}

	@Override
	public void onPlaying(VideoItem videoItem) {
		setControlsHidden(false);
		ViewVisibilityHelper.setInvisible(loadingProgressBar);
		// Rebinding on each playing callback keeps the quality menu in step with the current item.
		bindQuality(videoItem);
	}

	@Override
	public void onBufferingEnd() {
		setControlsHidden(false);
		fadeOutView(loadingProgressBar);
	}

	@Override
	public void onVideoSwitched(VideoItem videoItem) {
		setVisibility(View.VISIBLE);
		fadeInView(loadingProgressBar);
	}

	@Override
	public void onPlayStart(VideoItem videoItem) {
		ViewVisibilityHelper.setInvisible(loadingProgressBar);
	}

	private void setQualityHighlight(TextView tv, boolean highlight) {
		if (tv != null) {
			tv.setTextColor(getContext().getResources().getColor(highlight ? R.color.blue_129aee : R.color.white_ffffff));
		}
	}

	private CharSequence qualityLabel(int quality) {
		int resId = R.string.video_quality_normal;
		if (quality == 2) {
			resId = R.string.video_quality_high;
		} else if (quality == 1) {
			resId = R.string.video_quality_normal;
		} else if (quality == 0) {
			resId = R.string.video_quality_low;
		}
		if (resId == 0) {
			return null;
		}
		return getContext().getResources().getText(resId);
	}

	@Override
	public void onError() {
		setVisibility(View.VISIBLE);
		fadeOutView(loadingProgressBar);
		// Cancels and clears any animation still running on the bottom progress bar.
		if (bottomProgressBar.getAnimation() != null) {
			bottomProgressBar.getAnimation().cancel();
			bottomProgressBar.clearAnimation();
		}
	}

	@Override
	public void resetProgress(int duration) {
		// The duration argument is not used; this only calls show(false, 3000), which posts the
		// hide task for 3000 ms later.
		show(false, 3000);
	}

	@Override
	public void onVideoSizeChanged() {

	}

	@Override
	public void onComplete(VideoItem videoItem) {
		updatePlayIcons();
		// On completion the full controls are shown, then hidden by the hide task after 3000 ms.
		show(true, 3000);
	}

	@Override
	public void onHostPause() {
		updatePlayIcons();
		// A timeout of zero posts no hide task, so after this call nothing hides the controls on a
		// timer.
		show(false, 0);
	}

	@Override
	public void onStop(VideoItem videoItem) {
		setVisibility(View.GONE);
		monitor.lockScreen();
	}

	@Override
	public void onDestroy() {
		setVisibility(View.GONE);
		fadeOutView(loadingProgressBar);

	}

	@Override
	public void onProgressUpdate() {

	}

	@Override
	public void onBufferingStart() {
		fadeInView(loadingProgressBar);
		fadeOutView(centerPlayPauseButton);
	}

	@Override
	public void onConfigurationChanged(boolean hasFocus, boolean readyForPlay) {
		fadeOutView(loadingProgressBar);
		// The spinner fades out in every case; the center button fades in only when there is focus
		// and playback is not ready.
		if (hasFocus && !readyForPlay) {
			updatePlayIcons();
			fadeInView(centerPlayPauseButton);
		}
	}

	@Override
	public void onPaused() {
		show(false, 0);
	}

	@Override
	public void onHostResume() {
		setControlsHidden(true);
	}

	@Override
	public void onSingleTap() {
		// The presenter shows or hides the controls on a tap (showControllers/hidePlayingControllers).
	}

	@Override
	public void onSeekComplete() {

	}

	@Override
	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void resetView() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onDoubleTap(MotionEvent event) {
		setControlsHidden(true);
	}

	@Override
	public void onMuted() {
		muteButton.setImageResource(R.drawable.video_icon_mute);
		showMuteButton();
	}

	@Override
	public void onUnmuted() {
		muteButton.setImageResource(R.drawable.video_icon_unmute);
		muteButton.setVisibility(View.GONE);
	}

	@Override
	public void onSeekTo(long timeMillies) {
		// Milliseconds are divided by 1000 because formatTime takes seconds: 65500 ms gives 65 s,
		// shown as 01:05.
		currentTimeText.setText(formatTime(timeMillies / 1000L));
	}

	@Override
	public void onProgress(long current, long duration, int percent) {
		// Scales progress to 0..1000, using 0 when duration is zero: current 30000 of duration
		// 120000 gives 1000*30000/120000 = 250. The buffered percent becomes tenths of a percent,
		// so 45 gives 450.
		int progress = (int) (duration != 0 ? 1000L * current / duration : 0);
		int secondaryProgress = percent * 10; // each step is 0.1 percent
		progressSeekBar.setProgress(progress);
		bottomProgressBar.setProgress(progress);
		progressSeekBar.setSecondaryProgress(secondaryProgress);
		bottomProgressBar.setSecondaryProgress(secondaryProgress);
		totalTimeText.setText(formatTime(duration));
		currentTimeText.setText(formatTime(current));
	}

	public void showMuteButton() {
		muteButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void show(boolean showPlayPause, int timeout) {
		// Focus moves to the play/pause button before the bars change.
		playPauseButton.requestFocus();
		updatePlayIcons();
		if (showPlayPause) {
			showFullControls();
		} else {
			hideFullControls();
		}
		monitor.showBar();
		// Any pending hide is removed first, so repeated calls restart the timeout instead of
		// stacking; a timeout of 0 or less posts nothing.
		removeCallbacks(hideTask);
		if (timeout > 0) {
			postDelayed(hideTask, timeout);
		}
	}

	/**
	 * Posted by show and removed by show and setControlsHidden; ControllerHideRunnable is given
	 * this view.
	 */
	private Runnable hideTask = new ControllerHideRunnable(this);

	/**
	 * true fades out the control bar and fades in the bottom progress bar. false shows the control
	 * bar and hides the bottom progress bar without fading. Either way monitor hides its bar and
	 * the pending hide task is dropped.
	 */
	@Override
	public void setControlsHidden(boolean visible) {
		if (visible) {
			showBottomProgress();
		} else {
			hideBottomProgress();
		}
		monitor.hideBar();
		removeCallbacks(hideTask);
	}

	/**
	 * showFullControls and hideFullControls both end with the control bar shown and the bottom
	 * progress hidden; the first fades, the second switches at once.
	 */
	private void showFullControls() {
		fadeInView(controllerBar);
		fadeOutView(bottomProgressBar);
	}

	private void hideFullControls() {
		ViewVisibilityHelper.showView(controllerBar);
		ViewVisibilityHelper.setInvisible(bottomProgressBar);
	}

	private void showBottomProgress() {
		fadeOutView(controllerBar);
		fadeInView(bottomProgressBar);
	}

	private void hideBottomProgress() {
		ViewVisibilityHelper.setInvisible(controllerBar);
		ViewVisibilityHelper.showView(bottomProgressBar);
	}

	public void setMaxButtonVisible(boolean visible) {
		showMaxButton = visible;
		maxButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScreenUnlocked() {
		animateQualityMenu(true);
	}

	@Override
	public void onScreenLocked() {
		animateQualityMenu(false);
	}

	// true/false: show/hide
	private void animateQualityMenu(boolean visible) {
		// The menu is shown only from GONE, and any call that finds it VISIBLE slides it out; a
		// call that finds it INVISIBLE does nothing. Both slides move 180 dp horizontally in 420
		// ms, the show starting 180 dp right of the resting place.
		if (visible && qualityContainer.getVisibility() == View.GONE) {
			qualityContainer.setVisibility(View.VISIBLE);
			if (showQualityAnim == null) {
				showQualityAnim = new TranslateAnimation(ScreenUtils.dpToPx(180.0F), 0, 0, 0);
				showQualityAnim.setDuration(420);
			}
			
			qualityContainer.startAnimation(showQualityAnim);
		} else if (qualityContainer.getVisibility() == View.VISIBLE) {
			if (hideQualityAnim == null) {
				hideQualityAnim = new TranslateAnimation(0, ScreenUtils.dpToPx(180.0F), 0, 0);
				hideQualityAnim.setDuration(420);
				// Only the hide animation has a listener, so the end of the slide-out is handed to
				// ControllerFadeOutListener.
				hideQualityAnim.setAnimationListener(new ControllerFadeOutListener(this));
			}
			qualityContainer.startAnimation(hideQualityAnim);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int id = v.getId();
		// Starts equal to selectedQuality, so clicks other than the three quality options fail the
		// change check below.
		int newQuality = selectedQuality; // didn't change quality by default
		if (id == R.id.playPauseBtn || id == R.id.centerPlayPauseBtn) {
			onPlayPause();
		} else if (id == R.id.btnReplay) {
			onReplay();
		} else if (id == R.id.maxBtn) {
			onMax();
		} else if (id == R.id.quality) {
			monitor.unlockScreen();
		} else if (id == R.id.quality_high) {
			newQuality = 2;
		} else if (id == R.id.quality_normal) {
			newQuality = 1;
		} else if (id == R.id.quality_low) {
			newQuality = 0;
		}
		// A change is applied only inside an Activity context: the old option is set white, the
		// new one blue, the label updated, and monitor gets the new index and then a lockScreen
		// call.
		if (newQuality != selectedQuality && getContext() instanceof Activity) {
			setQualityHighlight(qualityViews.get(selectedQuality), false);
			setQualityHighlight(qualityViews.get(newQuality), true);
			selectedQuality = newQuality;
			qualityText.setText(qualityLabel(selectedQuality));
			monitor.setSystemUi(newQuality);
			monitor.lockScreen();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void bindQuality(VideoItem videoItem) {
		// Only items whose isAvailable returns false get their quality menu rebound; for others
		// the previous state stays.
		if (!videoItem.isAvailable()) {
			
			// The item's quality picks the label: 0 low, 1 normal, 2 high, and any other value
			// falls back to normal.
			selectedQuality = videoItem.getQuality();
			CharSequence label = qualityLabel(selectedQuality);
			if (label != null) {
				qualityText.setText(label);
				qualityText.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
			} else {
				qualityText.setEnabled(false);
				qualityText.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
			}
			// initialize each quality
			for (TextView express : qualityViews) {
				express.setEnabled(false);
				express.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
			}
			// Each stream's sortOrder is a direct index into qualityViews, so it must be 0, 1 or
			// 2. Listed qualities become enabled and white; unlisted ones stay gray and disabled.
			List<ChannelRecord> qualities = videoItem.getStreams();
			if (qualities != null) {
				for (ChannelRecord quality : qualities) {
					TextView qualityText = qualityViews.get(quality.sortOrder);
					qualityText.setEnabled(true);
					setQualityHighlight(qualityText, false);
				}
				// with no quality options, highlight the normal version
				if (qualities.isEmpty()) {
					setQualityHighlight(qualityViews.get(1), true);
				} else {
					// Example: streams with sortOrder 0 and 2 and item quality 2 leave low white,
					// normal gray and disabled, and high blue.
					setQualityHighlight(qualityViews.get(selectedQuality), true);
				}
			}
		}
	}

	private SeekBar.OnSeekBarChangeListener seekListener = new ControllerSeekBarListener(this);

	private void onPlayPause() {
		monitor.togglePlay();
	}

	private void onReplay() {
		monitor.onReplay();
	}

	private void onMax() {
		if (showMaxButton) {
			monitor.toggleScreen();
		}
	}

	private void updateMaxIcon() {
		if (VideoPlaybackController.getInstance().isFullscreen()) {
			maxButton.setImageResource(R.drawable.video_control_min);
		} else {
			maxButton.setImageResource(R.drawable.video_control_max);
		}
	}

	public void setInvisibleMode(boolean invisible) {
		if (invisible) {
			// The current visibilities are saved so that leaving invisible mode restores them.
			// onFetching leaves the mode on each load.
			savedPlayPauseVisibility = playPauseButton.getVisibility();
			savedTimeVisibility = currentTimeText.getVisibility();
			replayButton.setVisibility(View.VISIBLE);
		} else {
			playPauseButton.setVisibility(savedPlayPauseVisibility);
			currentTimeText.setVisibility(savedTimeVisibility);
			replayButton.setVisibility(View.GONE);
		}
	}

	public void updatePlayIcons() {
		// Switching counts as playing, so the pause icons also show during a switch.
		if (VideoPlaybackController.getInstance().isPlaying() || VideoPlaybackController.getInstance().isSwitching()) {
			playPauseButton.setImageResource(R.drawable.video_control_pause);
			centerPlayPauseButton.setImageResource(R.drawable.video_pause_icon);
		} else { // Paused
			playPauseButton.setImageResource(R.drawable.video_control_play);
			centerPlayPauseButton.setImageResource(R.drawable.video_play_icon);
		}
	}

	/**
	 * Both fades last 300 ms, with no listener and no interpolator.
	 */
	public void fadeInView(View view) {
		ViewAnimationHelper.fadeIn(view, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
	}
	
	public void fadeOutView(View view) {
		ViewAnimationHelper.fadeOut(view, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
	}

	/**
	 * Convert seconds to h:mm:ss, or mm:ss when under an hour
	 * 
	 * @param totalSeconds
	 *            second
	 * @return h:mm:ss or mm:ss style time string
	 */
	private String formatTime(long totalSeconds) {
		// Splits seconds into parts: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05;
		// 125 gives 02:05 because hours is zero.
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		
		// Empties the shared builder, because the Formatter appends to it and would otherwise keep
		// earlier text.
		timeBuilder.setLength(0);
		return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : timeFormatter.format(
				"%02d:%02d", minutes, seconds).toString();
	}

}
