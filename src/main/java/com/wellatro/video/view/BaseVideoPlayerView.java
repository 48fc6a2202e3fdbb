/*
 * Renders the shared player's video into a TextureView and turns drags on the view into seek,
 * volume and brightness changes. Construction inflates the gesture controller layout, reads the
 * scale type, wires three GestureSeekBar instances to their listener classes and then adds the
 * video layers beneath the controller. The TextureView callbacks store the SurfaceTexture, wrap it
 * in a cached Surface and hand it to the VideoPlaybackController player, while updateVideoViewSize
 * fits the picture with a transform matrix. The PlayerViewCallback methods let the controller
 * drive visibility, cover colour and surface binding as items are prepared, started and finished.
 */
package com.wellatro.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.video.GestureSeekBar;
import com.wellatro.video.R;
import com.wellatro.video.VideoTextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.BrightnessSeekBarListener;
import unnamed.ForwardSeekBarListener;
import unnamed.LogHelper;
import unnamed.NetworkMonitor;
import unnamed.PlayerCheckable;
import unnamed.PlayerViewCallback;
import unnamed.ScreenUtils;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;
import unnamed.VideoPlayer;
import unnamed.ViewAnimationHelper;
import unnamed.VolumeSeekBarListener;

/**
 * Video view that has a video rendering view and a video gesture controller view which is separated
 */
public abstract class BaseVideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener,
		PlayerCheckable, PlayerViewCallback {

	public static final String TAG = BaseVideoPlayerView.class.getSimpleName();

	/**
	 * Cached wrapper around the current SurfaceTexture; getSurface creates it on demand, and
	 * onSurfaceTextureDestroyed releases and clears it, so the next bind wraps the texture again.
	 */
	private Surface surface;

	public enum ScaleType {
		FIT_XY(0), CENTER_CROP(1), FIT_CENTER(2);

		ScaleType(int value) {
			this.value = value;
		}

		final int value;
	}

	/**
	 * Indexed by the video_scaleType style attribute, so the order must match the attribute values
	 * 0, 1 and 2.
	 */
	private static final ScaleType[] SCALE_TYPES = new ScaleType[]{ScaleType.FIT_XY, ScaleType.CENTER_CROP, ScaleType.FIT_CENTER};

	/**
	 * Last direction reported by the forward seek bar; dispatchTouchEvent compares against it so
	 * the forward or backward icon is swapped only when the direction changes.
	 */
	GestureSeekBar.Direction gestureState = GestureSeekBar.Direction.NONE;
	GestureSeekBar.Direction initialGesture = GestureSeekBar.Direction.NONE;

	private FrameLayout videoContainer;
	private VideoTextureView videoView;
	private View coverView;
	private ImageView thumbnailView;

	public NetworkMonitor playerController;
	private SurfaceTexture surfaceTexture;

	private ScaleType scaleType;

	private RelativeLayout brightContainer;
	private RelativeLayout volumeContainer;
	private RelativeLayout forwardContainer;

	private GestureSeekBar brightnessSeekBar;
	private GestureSeekBar volumeSeekBar;
	private GestureSeekBar forwardSeekBar;
	private TextView forwardTimeText;
	private TextView forwardDurationText;
	private ImageView forwardImageView;

	// Accessors used by the seek bar listener classes.
	public static GestureSeekBar getForwardSeekBar(BaseVideoPlayerView view) {
		return view.forwardSeekBar;
	}

	public static void fadeInViewOf(BaseVideoPlayerView view, View target) {
		view.fadeInView(target);
	}

	public static void logDebugOf(BaseVideoPlayerView view, String message) {
		view.logDebug(message);
	}

	public static RelativeLayout getForwardContainer(BaseVideoPlayerView view) {
		return view.forwardContainer;
	}

	public static void fadeOutViewOf(BaseVideoPlayerView view, View target) {
		view.fadeOutView(target);
	}

	public static void triggerSeekSync(BaseVideoPlayerView view) {
		view.syncSeekBarProgress();
	}

	public static RelativeLayout getVolumeContainer(BaseVideoPlayerView view) {
		return view.volumeContainer;
	}

	public static GestureSeekBar getVolumeSeekBar(BaseVideoPlayerView view) {
		return view.volumeSeekBar;
	}

	public static RelativeLayout getBrightContainer(BaseVideoPlayerView view) {
		return view.brightContainer;
	}

	/**
	 * Falls back to the player's own video size when either passed dimension is 0. If any of the
	 * four sizes is still 0, the current transform stays in place, which also keeps
	 * computeScaleMatrix from dividing by zero.
	 */
	private void updateVideoViewSize(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
		logDebug("updateVideoViewSizeAccordingToScaleType: videoWidth = " + videoWidth);
		logDebug("updateVideoViewSizeAccordingToScaleType: videoHeight" + videoHeight);
		logDebug("updateVideoViewSizeAccordingToScaleType: viewWidth = " + viewWidth);
		logDebug("updateVideoViewSizeAccordingToScaleType: viewHeight = " + viewHeight);
		if (videoWidth == 0 || videoHeight == 0) {
			videoWidth = VideoPlaybackController.getInstance().getPlayer().getVideoWidth();
			videoHeight = VideoPlaybackController.getInstance().getPlayer().getVideoHeight();
		}

		if (videoWidth != 0 && videoHeight != 0 && viewHeight != 0 && viewWidth != 0) {
			Matrix matrix = computeScaleMatrix(videoWidth, videoHeight, viewWidth, viewHeight);
			videoView.setTransform(matrix);
		}
	}

	/**
	 * A TextureView stretches the frame to fill the view, so FIT_XY keeps both scales at 1 and the
	 * other types undo the stretch along one axis. Example: a 1920x1080 video (ratio 1.778) in a
	 * 1080x1080 view (ratio 1.0) gives CENTER_CROP scaleX = 1.778, widening the picture past the
	 * edges, and FIT_CENTER scaleY = 0.5625, leaving bars above and below.
	 */
	private Matrix computeScaleMatrix(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
		float scaleX, scaleY;
		float scaledX = (float) videoWidth / (float) videoHeight;
		float verticalX = (float) viewWidth / (float) viewHeight;
		scaleX = 1.0f;
		scaleY = 1.0f;
		// Calculate matrix elements.
		if (scaleType == ScaleType.CENTER_CROP) {
			if (verticalX > scaledX) {
				scaleY = verticalX / scaledX;
			} else {
				scaleX = scaledX / verticalX;
			}
		} else {
			if (scaleType == ScaleType.FIT_CENTER) {
				if (verticalX > scaledX) {
					scaleX = scaledX / verticalX;
				} else {
					scaleY = verticalX / scaledX;
				}

			}
		}

		// Calculate pivot points, in our case crop from center.
		int pivotPointX = viewWidth / 2;
		int pivotPointY = viewHeight / 2;

		// Setup the scale matrix.
		Matrix matrix = new Matrix();
		// Scaling about the view centre makes CENTER_CROP trim both sides equally and FIT_CENTER
		// leave equal bars on each side.
		matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
		return matrix;
	}

	// ------------------------------------------------------------------------
	// Constructors, Initialization

	public BaseVideoPlayerView(Context context) {
		super(context);
		init(null);
	}

	public BaseVideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BaseVideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Order matters: findControlViews needs the inflated layout, and setupSeekBars needs the found
	 * views. createVideoViews runs last and inserts its views at index 0 so they sit beneath the
	 * controller.
	 */
	private void init(AttributeSet attrs) {
		inflateControllerView();
		readStyleAttributes(attrs);
		findControlViews();
		setupSeekBars();
		createVideoViews();
	}

	private void readStyleAttributes(AttributeSet attrs) {
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.VideoPlayerView);

		// A missing attribute yields -1 and falls back to FIT_CENTER; any other value is used
		// directly as an index into SCALE_TYPES.
		int type = arr.getInt(R.styleable.VideoPlayerView_video_scaleType, -1);
		if (type >= 0) {
			scaleType = SCALE_TYPES[type];
		} else {
			scaleType = ScaleType.FIT_CENTER;
		}
		arr.recycle();
	}

	private void createVideoViews() {
		LayoutParams matchParentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		matchParentParams.gravity = Gravity.CENTER_HORIZONTAL;
		videoContainer = new FrameLayout(getContext());
		videoView = new VideoTextureView(getContext());
		videoView.setClickable(false);

		coverView = new View(getContext());
		coverView.setBackgroundColor(Color.TRANSPARENT);
		// Both views are inserted at index 0, so afterwards coverView is the first child,
		// videoContainer the second, and the inflated controller views draw above them.
		addView(videoContainer, 0, matchParentParams);
		addView(coverView, 0, matchParentParams);

		// Surface callbacks are registered by resetVideoView, not here, so this first TextureView
		// gets no listener from this class.
		videoContainer.addView(videoView, matchParentParams);
	}

	/**
	 * Swaps in a fresh TextureView for each new item and registers this view as its listener, so
	 * onSurfaceTextureAvailable fires for the new texture. The cached Surface is cleared only when
	 * a texture is destroyed.
	 */
	private void resetVideoView() {
		logDebug("resetVideoView");
		videoContainer.removeView(videoView);
		LayoutParams matchParentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		matchParentParams.gravity = Gravity.CENTER_HORIZONTAL;
		videoView = new VideoTextureView(getContext());
		videoContainer.addView(videoView, matchParentParams);
		setSurfaceListener();
	}

	/**
	 * The method is callback when surface is ready, and when we should try to start video
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		// A null texture stops the current item instead of leaving the player without an output.
		if (surfaceTexture == null) {
			VideoPlaybackController.getInstance().stopCurrent();
		} else {
			logDebug("onSurfaceTextureAvailable");

			this.surfaceTexture = surfaceTexture;
			// play() is called only when the controller is not already paused, playing or
			// switching, so a texture that becomes available mid-playback just gets the surface
			// reattached.
			VideoPlaybackController.PlayerState state = VideoPlaybackController.getInstance().getState();
			if (!(state == VideoPlaybackController.PlayerState.PAUSED || state == VideoPlaybackController.PlayerState.PLAYING
					|| state == VideoPlaybackController.PlayerState.SWITCHING)) {
				VideoPlayer.getInstance().play();

			}
			int videoWidth = playerController.getVideoWidth();
			int videoHeight = playerController.getVideoHeight();
			updateVideoViewSize(videoWidth, videoHeight, width, height);
			// An IllegalStateException from setSurface is ignored here, unlike in bindSurface,
			// which stops the current item on the same failure.
			try {
				VideoPlaybackController.getInstance().getPlayer().setSurface(getSurface(this.surfaceTexture));
			} catch (IllegalStateException e) {
				//do nothing
			}
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		int videoWidth = playerController.getVideoWidth();
		int videoHeight = playerController.getVideoHeight();
		updateVideoViewSize(videoWidth, videoHeight, width, height);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
		// Releases only the cached Surface; returning false tells the TextureView not to release
		// the SurfaceTexture itself, and the surfaceTexture field still refers to it.
		if (surface != null) {
			surface.release();
			surface = null;
		}
		return false;
	}

	@Override
	public void onShow() {
		setVisibility(VISIBLE);
	}

	@Override
	public void onHide() {
		setVisibility(GONE);
	}

	/**
	 * The only place this class registers for TextureView callbacks; resetVideoView calls it for
	 * each new TextureView.
	 */
	@SuppressLint("NewApi") private void setSurfaceListener() {
		videoView.setSurfaceTextureListener(BaseVideoPlayerView.this);
	}

	public void inflateControllerView() {
		LayoutInflater.from(getContext()).inflate(R.layout.video_gesture_controller_view, this, true);
	}

	public void findControlViews() {
		forwardContainer = (RelativeLayout) findViewById(R.id.video_forward_container);
		forwardSeekBar = (GestureSeekBar) findViewById(R.id.video_forward_seek_bar);
		forwardTimeText = (TextView) findViewById(R.id.video_forward_time);
		forwardDurationText = (TextView) findViewById(R.id.video_forward_duration);
		forwardImageView = (ImageView) findViewById(R.id.video_forward_image);
		volumeContainer = (RelativeLayout) findViewById(R.id.video_volume_container);
		volumeSeekBar = (GestureSeekBar) findViewById(R.id.video_volume_seek_bar);
	}

	public void setupSeekBars() {
		forwardContainer.setVisibility(View.GONE);
		volumeContainer.setVisibility(View.GONE);
		// Forward progress runs from 0 to 1000 as a per-mille of the duration, which
		// syncSeekBarProgress fills in from the player position.
		forwardSeekBar.setFactor(0.5f);
		forwardSeekBar.setMax(1000);
		forwardSeekBar.setDirection(GestureSeekBar.Orientation.HORIZONTAL);
		forwardSeekBar.setOnSeekBarChangeListener(new ForwardSeekBarListener(this));

		//for volume control
		final AudioManager audioManager = VideoPlaybackController.getInstance().getAudioManager();
		// Volume steps are multiplied by 100 so a drag moves in fine units. With a stream maximum
		// of 15 the bar runs from 0 to 1500, and a volume of 6 starts at 600.
		volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);
		volumeSeekBar.setFactor(0.5f);
		volumeSeekBar.setDirection(GestureSeekBar.Orientation.VERTICAL);
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager));

		//for brightness
		currentBrightness = getBrightness();
		brightContainer = (RelativeLayout) findViewById(R.id.video_bright_container);
		brightContainer.setVisibility(View.GONE);
		brightnessSeekBar = (GestureSeekBar) findViewById(R.id.video_bright_seek_bar);
		brightnessSeekBar.setMax(255);
		brightnessSeekBar.setProgress(currentBrightness);
		brightnessSeekBar.setFactor(0.5f);
		brightnessSeekBar.setDirection(GestureSeekBar.Orientation.VERTICAL);

		brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
	}

	@Override
	public void onToggleController() {
	}

	@Override
	public void onRefreshController() {
	}

	/**
	 * Converts the player position into the forward bar's scale, multiplying before dividing to
	 * keep precision in long arithmetic. Example: 30000 ms of 120000 ms with max 1000 gives 250. A
	 * duration of 0 or less leaves progress at 0.
	 */
	private void syncSeekBarProgress() {
		IMediaPlayer videoPlayer = VideoPlaybackController.getInstance().getPlayer();

		logDebug("onStartTrackingTouch: videoPlayer.getCurrentPosition()" + videoPlayer.getCurrentPosition());
		logDebug("onStartTrackingTouch: videoPlayer.getDuration()" + videoPlayer.getDuration());
		logDebug("onStartTrackingTouch: max" + forwardSeekBar.getMax());
		long duration = videoPlayer.getDuration();
		long currentPosition = videoPlayer.getCurrentPosition();
		int progress = 0;
		if (duration > 0) {
			progress = (int) ((currentPosition * forwardSeekBar.getMax()) / duration);
		}
		logDebug("onStartTrackingTouch: progress" + progress);
		forwardSeekBar.setProgress(progress);
	}

	private float startX = 0.0f;
	private float startY = 0.0f;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The down position is kept for the whole gesture, so later move events are routed by
		// where the finger first touched, not where it is now.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
			startY = ev.getY();
			logDebug("dispatchTouchEvent: startX" + startX);
		}
		// gestures are only handled away from the right edge and the top of the screen
		if (!VideoPlaybackController.getInstance().isForceStop() || startX >= (ScreenUtils.getScreenWidth() - 50) || startY <= 100) {
			return super.dispatchTouchEvent(ev);
		}

		// The forward bar sees every gesture event regardless of side. Only LEFT and RIGHT change
		// the icon; any other direction keeps the previous one.
		GestureSeekBar.Direction dir = forwardSeekBar.handleTouch(ev);
		if (dir != gestureState) {
			if (dir == GestureSeekBar.Direction.RIGHT) {
				forwardImageView.setImageResource(R.drawable.video_forward_big);
			} else if (dir == GestureSeekBar.Direction.LEFT) {
				forwardImageView.setImageResource(R.drawable.video_backward_big);
			}
		}
		gestureState = dir;
		// left half controls brightness, right half controls volume
		if (startX < (ScreenUtils.getScreenWidth() / 2)) {
			brightnessSeekBar.handleTouch(ev);
		} else {
			volumeSeekBar.handleTouch(ev);
		}

		// Children still receive the event after the gesture bars have seen it, so controller
		// views keep working during a drag.
		return super.dispatchTouchEvent(ev);
	}

	//brightness
	int currentBrightness = -1;

	/**
	 * Converts a 0 to 255 value into the window's 0.0 to 1.0 brightness, affecting only this
	 * Activity's window. Example: 128 gives 0.502, while 10 gives 0.039 and is raised to 0.1; 0
	 * stays 0. A negative value or a non-Activity context leaves everything unchanged.
	 */
	public void setScreenBrightness(int bright, boolean updateSeekBar) {
		if (bright >= 0 && getContext() instanceof Activity) {
			Activity activity = (Activity) getContext();
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			attributes.screenBrightness = (float) bright / 255.0f;
			if (attributes.screenBrightness > 1.0f) {
				attributes.screenBrightness = 1.0f;
			} else if (attributes.screenBrightness > 0 && attributes.screenBrightness < 0.1) {
				attributes.screenBrightness = 0.1f;
			}
			activity.getWindow().setAttributes(attributes);
			if (updateSeekBar) {
				brightnessSeekBar.setProgress(bright);
			}
		}
	}

	/**
	 * Reapplied whenever the controller is shown or hidden; while it is negative, as it starts at
	 * -1, those calls change nothing.
	 */
	int savedBrightness = -1;

	/**
	 * Returns the system brightness setting, or -1 when the context is not an Activity or reading
	 * the setting throws.
	 */
	public int getBrightness() {
		int result = -1;
		if (getContext() instanceof Activity) {
			try {
				result = android.provider.Settings.System.getInt(getContext().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS);
			} catch (Exception ex) {
				result = -1;
			}

		}
		return result;
	}

	// brightness end

	@Override public void onPrepareItem(VideoItem item) {
		// Hides the gesture panels, rewinds the forward bar and hides the old picture before a new
		// TextureView is created for the next item.
		setInvisible(forwardContainer);
		setInvisible(volumeContainer);
		setInvisible(brightContainer);
		forwardSeekBar.setProgress(0);
		hideView(thumbnailView);
		hideView(videoContainer);
		resetVideoView();
	}

	@Override public void onShowController(VideoItem item, boolean isPlaying) {
		volumeContainer.setVisibility(View.GONE);
		forwardContainer.setVisibility(View.GONE);
		brightContainer.setVisibility(View.GONE);
		coverView.setClickable(true);
		// Refreshes the cached system brightness each time the controller appears, then reapplies
		// savedBrightness to the window.
		currentBrightness = getBrightness();
		setScreenBrightness(savedBrightness, true);
	}

	@Override public void onHideController(VideoItem item, boolean isPlaying) {
		volumeContainer.setVisibility(View.GONE);
		forwardContainer.setVisibility(View.GONE);
		brightContainer.setVisibility(View.GONE);
		coverView.setClickable(false);
		setScreenBrightness(savedBrightness, true);
	}

	@Override public void onStartItem(VideoItem item) {
		resetVideoView();
		setVisibility(View.VISIBLE);
		// The cover turns black behind the video once an item starts; updateCoverColor later keeps
		// it black only in landscape.
		coverView.setBackgroundColor(Color.BLACK);
	}

	@Override public void hideVideoContainer() {
		hideView(videoContainer);
	}

	@Override public void updateCoverColor(VideoItem item) {
		coverView.setBackgroundColor(playerController.isLandscape() ? Color.BLACK : Color.TRANSPARENT);
	}

	@Override public void bindSurface(VideoItem item) {
		// A missing texture or a setSurface failure stops the current item. In the non-null branch
		// the cover turns black even when setSurface failed.
		if (surfaceTexture == null) {
			VideoPlaybackController.getInstance().stopCurrent();
		} else {
			VideoPlaybackController controller = VideoPlaybackController.getInstance();
			try {
				controller.getPlayer().setSurface(getSurface(surfaceTexture));
			} catch (IllegalStateException e) {
				VideoPlaybackController.getInstance().stopCurrent();
			}
			coverView.setBackgroundColor(Color.BLACK);
		}
	}

	/**
	 * Returns the cached Surface whenever one exists and wraps the given texture only when the
	 * cache is empty, so repeated binds reuse one Surface until onSurfaceTextureDestroyed clears
	 * it.
	 */
	private Surface getSurface(SurfaceTexture surfaceTexture) {
		if (surface == null) {
			logDebug("new surface created");
			surface = new Surface(surfaceTexture);
		}
		return surface;
	}

	@Override public void showVideoContainer() {
		setVisibility(View.VISIBLE);
		showView(videoContainer);
	}

	@Override public void onItemFinished(VideoItem item) {
	}

	@Override public void onIdle() {
	}

	@Override public void onItemChanged(VideoItem item) {
		VideoItem.AdRecordType adType = item.getType();
		// In portrait, an item of any of these five types hides the whole view. In landscape, or
		// for other types, visibility is left as it is.
		if (!playerController.isLandscape() && (adType == VideoItem.AdRecordType.AD_FLOW ||
				adType == VideoItem.AdRecordType.AD_LARGE || adType == VideoItem.AdRecordType.AD_ARTICLE ||
				adType == VideoItem.AdRecordType.FLOW || adType == VideoItem.AdRecordType.LARGE)) {
			setVisibility(View.GONE);
		}
	}

	@Override public void onPlaybackCompleted() {
		setVisibility(View.GONE);
	}

	@Override public void updateVideoSize() {
		// The TextureView's measured size is used as the view size, so the transform stays
		// unchanged until the view has been measured and both values are non-zero.
		int videoWidth = videoView.getMeasuredWidth();
		int videoHeight = videoView.getMeasuredHeight();
		updateVideoViewSize(playerController.getVideoWidth(), playerController.getVideoHeight(), videoWidth, videoHeight);
	}

	@Override
	public void onRenderingStart() {

	}

	@Override
	public void onFullScreenChanged(boolean is_full_screen, boolean is_full_screen_definition) {

	}

	@Override public void showTextureView() {
		// Only a GONE container is made visible; an INVISIBLE one stays as it is.
		if (videoContainer != null && videoContainer.getVisibility() == View.GONE) {
			videoContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override public void onPlayerError() {
	}

	@Override public void onPositionChanged(int position) {
	}

	@Override
	public void onHlsCacheStart(long hlsCacheStart) {
	}

	@Override public void onDownloadProgress(long bytes_downloaded, long total_bytes, int duration) {
	}

	@Override
	public void onShowView(boolean flag, int value) {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onPlayerPaused() {

	}

	@Override
	public void onPlayerResumed() {

	}

	@Override
	public void hidePlayerView() {
		setVisibility(View.GONE);
	}

	@Override
	public void showPlayerView() {
		setVisibility(View.VISIBLE);
	}

	@Override public void performControllerAction() {
		playerController.onTouchBegin();
	}

	@Override
	public void onHideView(boolean p1) {
		setVisibility(View.GONE);
	}

	@Override
	public void setForwardTime(String p1) {
		forwardTimeText.setText(p1);
	}

	@Override public void setForwardTimeAndDuration(String t1, String t2) {
		forwardTimeText.setText(t1);
		forwardDurationText.setText(t2);
	}

	@Override public void onUserTouch(MotionEvent event) {
	}

	/**
	 * hideView, setInvisible and showView all ignore null views and skip setVisibility when the
	 * view is already in the target state.
	 */
	private void hideView(View view) {
		if (view != null && view.getVisibility() != View.GONE) {
			view.setVisibility(GONE);
		}
	}

	private void setInvisible(View view) {
		if (view != null && view.getVisibility() != View.INVISIBLE) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void showView(View view) {
		if (view != null && view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}

	//fade in the view
	private void fadeInView(View view) {
		// Both fades last 300 ms and pass no callback and no interpolator type.
		ViewAnimationHelper.fadeIn(view, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
	}

	private void fadeOutView(View view) {
		ViewAnimationHelper.fadeOutInvisible(view, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
	}

	@Override public void onRelease() {
	}

	private void logDebug(String message) {
		// Debug output is written only when LogHelper reports a level of 2 or lower.
		if (LogHelper.getLevel() <= 2) {
			Log.d(TAG, message);
		}
	}
}
