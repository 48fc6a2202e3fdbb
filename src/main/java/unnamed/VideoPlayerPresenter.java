/*
 * Drives one shared video player, reached through the VideoPlaybackController and VideoPlayer
 * singletons, inside a float view laid over a host view, and keeps one player view and one
 * controller list per AdRecordType for the current video. A host first attaches with a float view;
 * tryEnterFloat then runs setupVideoView and prepareVideo, and the subclass takes over in
 * onPrepareVideo. Player callbacks such as onLoading, onLoaded, start, play, pause and
 * onPlayCompleted go out to the player view, each controller, the main listener and the extra
 * listeners, mostly in that order, and are ignored once isDestroyed is set. Fullscreen,
 * orientation locking, seeking and host pause and resume all read the session's current video and
 * post or remove messages 1 and 2 on a main-looper handler. toggleLock and enterFloat carry a
 * running video's size and isPortrait across a switch through fields on the shared controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.view.controller.VideoGuideControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoRecommendControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the player view and controllers for each AdRecordType and the step that starts
 * a prepared video. Everything else here drives those views from the shared controller's
 * callbacks.
 */
public abstract class VideoPlayerPresenter implements NetworkMonitor {
    public static final String TAG = VideoPlayerPresenter.class.getSimpleName();
    /**
     * Starts as the empty player view, so calls made before setup or after releaseHost reach a
     * no-op object instead of null. ensurePlayer swaps in the cached view for the current video's
     * type.
     */
    protected PlayerViewCallback mainPlayer;
    /**
     * Holds the very list stored in controllerCache for the current type, not a copy, so it
     * changes whenever ensureControllers switches type.
     */
    protected List<GuideControllerView> controllerViews;
    /**
     * getVideo reads the current item from here. toggleLock and releaseHost put the empty queue
     * back.
     */
    protected VideoQueue playbackSession;
    /**
     * One player view per AdRecordType, created on first use and kept until releaseHost clears the
     * map.
     */
    protected Map<VideoItem.AdRecordType, PlayerViewCallback> playerCache;
    protected Map<VideoItem.AdRecordType, List<GuideControllerView>> controllerCache;
    protected FloatView floatView;
    protected View hostView;
    protected Activity hostActivity;
    protected VideoPlaybackController playerManager;
    protected VideoPlayer statsManager;
    protected NetworkMonitor.VideoEventListener mainListener;
    protected List<NetworkMonitor.VideoEventListener> extraListeners;
    /**
     * Millisecond target that setVolume computes during a drag and onSeekEnd applies.
     */
    private int seekPosition;
    GestureDetector gestureDetector;
    /**
     * Bound to the main looper. Only messages 1 and 2 are posted or removed in this class.
     */
    private ProgressHandler handler;
    private View touchView;
    protected ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private NetworkMonitor.StateListener infoToggleListener;
    private NetworkMonitor.ItemEventListener playStateListener;
    private NetworkMonitor.ItemClickListener clickListener;
    private NetworkMonitor.ItemAddListener playListener;
    private VideoShareControllerView.OnVideoShareItemClickListener shareItemListener;
    private Runnable adClickListener;
    int containerWidth;
    int containerHeight;
    int fullscreenAngle = 360;
    /**
     * Set by showBar and cleared by hideBar. scheduleHide hides controllers while it is true, and
     * onRotate passes it on to the views.
     */
    private boolean isInfoShown;
    /**
     * True from a host pause in isContinuousEnabled until the next restoreHostState. onLoaded
     * pauses the player at once while it is set.
     */
    protected boolean isPaused = false;

    private OrientationEventListener orientationListener;
    /**
     * Set only for the span of a seek drag, from onSeekStart to onSeekEnd. isPlaying reports this
     * flag.
     */
    private boolean isReleasing;
    /**
     * hashCode of the attached activity or fragment. It is the key that restoreHostState passes to
     * getStateFor.
     */
    private Integer hostId;
    public int videoWidth;
    public int videoHeight;
    /**
     * Stored by setOrientation and passed unchanged to every controller on each updateProgress.
     */
    private int pendingOrientation;
    /**
     * -1 means no seek is pending. start seeks to this many seconds and then restores -1, so each
     * pending seek runs once.
     */
    private long pendingSeekSeconds = -1L;
    /**
     * When true, onPlayCompleted leaves fullscreen through forward.
     */
    private boolean isPlaybackFinished = false;
    boolean isPortraitAllowed;
    boolean isAutoRotate;
    boolean isManualOrientation;
    protected boolean isAdPlaying;
    /**
     * Chosen by computeOrientation from the video's aspect ratio. When true, enterFullScreen locks
     * the activity to a landscape orientation. toggleLock saves it in the shared controller's
     * mAutoPlay field and enterFloat reads it back.
     */
    boolean isPortrait;
    protected boolean isDestroyed;
    /**
     * Lets computeOrientation decide only once per video. tryEnterFloat resets it.
     */
    private boolean isSizeComputed;
    /**
     * Set by attachFloatView so that the restoreHostState call right after it only clears the
     * flag.
     */
    private boolean isFirstAttach;
    /**
     * Set by bindActivity and cleared by start. While set, prepareVideo takes the loading path
     * without asking the controllers whether they are ready.
     */
    private boolean isCompleted;
    /**
     * Gates the image ad in onPlayCompleted. setupVideoView sets it, and the first ad showing
     * clears it.
     */
    protected boolean isFirstPlay;

    /**
     * Non-null defaults let getVideo and the controller loops run before any host is attached. The
     * handler uses the main looper and the orientation listener the application context, so
     * neither needs a host yet.
     */
    public VideoPlayerPresenter() {
        mainPlayer = EmptyPlayerControllerView.getInstance();
        controllerViews = new ArrayList<>(4);
        playbackSession = EmptyVideoQueue.getInstance();
        playerCache = new HashMap<>();
        controllerCache = new HashMap<>();
        fullscreenAngle = 360;
        isPortraitAllowed = true;
        isAutoRotate = true;
        isManualOrientation = false;
        isAdPlaying = false;
        isPortrait = true;
        isDestroyed = false;
        isSizeComputed = false;
        isFirstAttach = false;
        isCompleted = false;
        isFirstPlay = true;
        layoutListener = new LayoutChangeListener(this);
        playerManager = VideoPlaybackController.getInstance();
        statsManager = VideoPlayer.getInstance();
        initHandler();
        initOrientationListener();
    }

    /**
     * Installs the float view and gesture detector and marks the first attach, so the
     * attachToActivity(Activity) call that follows skips the resume work. The id is the activity's
     * hashCode, the same key that restoreHostState and releaseHost use.
     */
    @Override
    public void attachToActivity(Activity activity, FloatView floatView, VideoFactory.VideoSession... sessions) {
        this.hostActivity = activity;
        this.hostId = activity.hashCode();
        this.attachFloatView(floatView);
    }

    /**
     * Runs when the host comes back. It is keyed by the same hashCode, so the state the shared
     * controller keeps for this host is found again.
     */
    @Override
    public void attachToActivity(Activity activity) {
        this.hostActivity = activity;
        this.hostId = activity.hashCode();
        this.restoreHostState(this.hostId);
    }

    /**
     * Host pause: playback is paused and fullscreen is left, as done in isContinuousEnabled.
     */
    @Override
    public void detachFromActivity(Activity activity) {
        this.isContinuousEnabled();
    }

    /**
     * The id is recomputed from this activity before teardown, so it belongs to the host being
     * removed even if another host attached in between.
     */
    @Override
    public void removeFromActivity(Activity activity) {
        this.hostId = activity.hashCode();
        this.releaseHost(this.hostId);
    }

    /**
     * Same as the activity form, but the id comes from the fragment's hashCode, so two fragments
     * in one activity are kept apart. The context is the fragment's activity, which getActivity
     * returns as null while the fragment is not attached.
     */
    @Override
    public void attachToFragment(Fragment fragment, FloatView floatView, VideoFactory.VideoSession... sessions) {
        this.hostActivity = fragment.getActivity();
        this.hostId = fragment.hashCode();
        this.attachFloatView(floatView);
    }

    @Override
    public void attachToFragment(Fragment fragment) {
        this.hostActivity = fragment.getActivity();
        this.hostId = fragment.hashCode();
        this.restoreHostState(this.hostId);
    }

    @Override
    public void detachFromFragment(Fragment fragment) {
        this.isContinuousEnabled();
    }

    /**
     * Teardown keyed by the fragment's hashCode, matching attachToFragment.
     */
    @Override
    public void removeFromFragment(Fragment fragment) {
        this.hostId = fragment.hashCode();
        this.releaseHost(this.hostId);
    }

    /**
     * isDestroyed is cleared here, so a presenter torn down by releaseHost accepts player
     * callbacks again once a new float view is attached. The gesture detector needs getContext, so
     * hostActivity must be set before this runs, as both attach methods do.
     */
    private void attachFloatView(FloatView floatView) {
        this.setFloatView(floatView);
        this.gestureDetector = new GestureDetector(this.getContext(), new VideoPlayerPresenter.GestureTapListener());
        this.isFirstAttach = true;
        this.isDestroyed = false;
    }

    /**
     * Resume path for a returning host, keyed by the host id. The branch below runs only when this
     * is not the first attach after attachFloatView. In that branch isPaused is cleared, the
     * player resumes if it was paused, and fullscreen is restored when the host left in it.
     */
    private void restoreHostState(int id) {
        if (this.isFirstAttach) {
            this.isFirstAttach = false;
        } else {
            this.isPaused = false;
            VideoPlaybackController.PlayerState state = this.playerManager.getStateFor(id);
            // Only a player left PAUSED for this host is resumed. PLAYING and other states are
            // left alone.
            if (state == VideoPlaybackController.PlayerState.PAUSED) {
                this.resumePlayer();
            }

            // isContinuousEnabled sets the disable-switch flag when the host leaves while in
            // fullscreen. This restores fullscreen and clears the flag, so it fires only once.
            if ((state == VideoPlaybackController.PlayerState.PLAYING || state == VideoPlaybackController.PlayerState.PAUSED) && this.playerManager.isDisableSwitch()) {
                this.enterFullScreen();
                this.playerManager.setDisableSwitchFlag(false);
            }

            // With no state for this host, or an idle controller, the float view is hidden
            // and the touch view is shown again.
            if ((state == null || !this.playerManager.isBusy()) && this.floatView != null) {
                this.floatView.setVisibility(View.GONE);
                this.showTouchView();
            }

            this.mainPlayer.onPlayerResumed();
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onHostResume();
            }

        }
    }

    @Override
    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
    }

    /**
     * Installs a ForceStopTouchListener on the float view. tryEnterFloat and enterFloat call this
     * before setting up views.
     */
    private void bindDispatchTouch() {
        if (this.floatView != null) {
            this.floatView.setOnDispatchTouchEvent(new ForceStopTouchListener(this));
        }

    }

    /**
     * Host pause path. isFirstAttach is cleared so that the next restoreHostState takes its resume
     * branch. isPaused makes onLoaded pause a video that finishes preparing while the host is
     * away.
     */
    private void isContinuousEnabled() {
        this.isFirstAttach = false;
        this.isPaused = true;
        // Fullscreen is left before pausing. The flag tells restoreHostState to enter fullscreen
        // again when the host returns.
        if (this.playerManager.isFullscreen()) {
            this.forward();
            this.playerManager.setDisableSwitchFlag(true);
        }

        this.pausePlayer();
        // After the pause request the current second is written into the video, so listeners and a
        // later resume can read it.
        this.syncCurrentPosition();
        this.mainPlayer.onIdle();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onHostPause();
        }

    }

    /**
     * Teardown for a host. isDestroyed is set first, so every callback that checks it ignores late
     * player events during and after cleanup. Listeners and views get onRelease or onDestroy
     * before the references to them are dropped, because after that they can no longer be reached.
     */
    protected void releaseHost(Integer hostId) {
        this.isDestroyed = true;
        if (this.mainListener != null) {
            this.mainListener.onRelease();
        }

        if (this.extraListeners != null) {
            Iterator listenerIterator = this.extraListeners.iterator();

            while(listenerIterator.hasNext()) {
                NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)listenerIterator.next();
                listener.onRelease();
            }
        }

        this.mainPlayer.onRelease();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onDestroy();
        }

        // Queued messages 1 and 2 are removed so none of them runs against the cleared views.
        this.cancelMessages();
        // The empty player view and the empty queue restore the constructor's non-null defaults.
        this.mainPlayer = EmptyPlayerControllerView.getInstance();
        this.playerCache.clear();
        this.controllerViews.clear();
        this.controllerCache.clear();
        this.floatView = null;
        this.playbackSession = EmptyVideoQueue.getInstance();
        this.hostView = null;
        this.touchView = null;
        this.hostActivity = null;
        this.orientationListener = null;
        this.infoToggleListener = null;
        this.mainListener = null;
        this.playStateListener = null;
        this.playListener = null;
        this.clickListener = null;
        // Empties the extra-listener list but keeps the list object.
        this.clearPlayerListeners();
    }

    private void initHandler() {
        this.handler = new ProgressHandler(Looper.getMainLooper(), this);
    }

    /**
     * Returns null before the first attach and after releaseHost.
     */
    public Context getContext() {
        return this.hostActivity;
    }

    /**
     * Hands the current video to the shared controller's switchPlayback, with autoplay off and the
     * stored host view, touch view and container size. The state becomes COMPLETE and isCompleted
     * is set, so prepareVideo skips the readiness check until start clears it. The tag set by
     * onLoaded and enterFloat is cleared.
     */
    @Override
    public void bindActivity(Activity activity) {
        this.isCompleted = true;
        this.playerManager.setTag(null);
        this.playerManager.setState(VideoPlaybackController.PlayerState.COMPLETE);
        this.getVideo().setAutoPlay(false);
        this.playerManager.switchPlayback(activity, this.hostView, this.touchView, this.containerWidth, this.containerHeight, this.getVideo());
        if (this.playListener != null) {
            this.playListener.onItemRemove(this.getVideo());
        }

    }

    public boolean isCompletedState() {
        return this.isCompleted;
    }

    /**
     * Sets up and prepares the given video in the float view. It changes nothing and returns false
     * unless the view, the video and an attached float view are all present. isSizeComputed is
     * reset so computeOrientation decides again once the new video reports its size.
     */
    @Override
    public boolean tryEnterFloat(Activity activity, View view, View touchView, int width, int height, VideoItem video) {
        boolean started = false;
        if (view != null && video != null && this.floatView != null) {
            this.isSizeComputed = false;
            this.bindDispatchTouch();
            // showTouchView still acts on the previous touch view here and makes it visible again.
            // The new one is stored next and hidden at the end of prepareVideo.
            this.showTouchView();
            this.touchView = touchView;
            // The container size must be stored before setupVideoView, because ensurePlayer,
            // ensureControllers and updateLayoutParams read these fields.
            this.containerWidth = width;
            this.containerHeight = height;
            this.setupVideoView(activity, view, containerWidth, containerHeight, video);
            this.prepareVideo(video);
            started = true;
        }

        return started;
    }

    /**
     * Detaches the video from the float view and leaves the shared player running. The size and
     * isPortrait are saved on the shared controller so enterFloat can restore them. mAutoPlay
     * holds isPortrait across the switch.
     */
    @Override
    public void toggleLock() {
        this.onPauseAndDetach();
        this.showTouchView();
        // Message 2 stops here until enterFloat posts it again.
        this.handler.removeMessages(2);
        this.playerManager.mVideoWidth = this.videoWidth;
        this.playerManager.mVideoHeight = this.videoHeight;
        this.playerManager.mAutoPlay = this.isPortrait;
        if (this.mainListener != null) {
            // syncDuration runs before onLeave so the video carries its current duration. It runs
            // again before the extra listeners.
            this.syncDuration();
            this.mainListener.onLeave(this.getVideo());
        }

        if (this.extraListeners != null) {
            this.syncDuration();
            Iterator iterator = this.extraListeners.iterator();

            while(iterator.hasNext()) {
                NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                listener.onLeave(this.getVideo());
            }
        }

        // With the empty queue in place, getVideo no longer returns the video that was left.
        this.playbackSession = EmptyVideoQueue.getInstance();
    }

    /**
     * Counterpart to toggleLock: shows a video that is already playing in the shared player
     * without preparing it again. The size and isPortrait come back from the fields toggleLock
     * stored, and message 2 and the orientation listener restart as they do in play. Nothing
     * happens when the view, the video or the float view is missing.
     */
    @Override
    public void enterFloat(Activity activity, View view, View touchView, int width, int height, VideoItem video) {
        if (view != null && video != null && this.floatView != null) {
            this.bindDispatchTouch();
            // The previous touch view is shown again, and the new one is hidden as soon as it is
            // stored.
            this.showTouchView();
            this.touchView = touchView;
            this.hideTouchView();
            this.videoWidth = this.playerManager.mVideoWidth;
            this.videoHeight = this.playerManager.mVideoHeight;
            this.isPortrait = this.playerManager.mAutoPlay;
            this.containerWidth = width;
            this.containerHeight = height;
            this.setupVideoView(activity, view, width, height, video);
            this.playerManager.setTag(video.getUrl());
            this.mainPlayer.onStartItem(video);
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onVideoSwitched(video);
            }

            // The position is stored before onEnter, so listeners read where the running player
            // is.
            video.setPosition((int) this.getCurrentPositionSeconds());
            if (this.mainListener != null) {
                this.syncDuration();
                this.mainListener.onEnter(video);
            }

            if (this.extraListeners != null) {
                this.syncDuration();
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onEnter(video);
                }
            }

            this.handler.sendEmptyMessage(2);
            this.enableOrientationListener();
        }
    }

    /**
     * Wires the player view and controllers for the video's type into the float view over the host
     * view. When the session reports isAvailable, a new DefaultVideoQueue is built around the
     * video; otherwise the existing queue takes it as current. hostView must be set before
     * bindTouchListener runs, and the player and controllers must be chosen before they are handed
     * to the float view.
     */
    protected void setupVideoView(Activity activity, View view, int width, int height, VideoItem video) {
        if (this.playbackSession.isAvailable()) {
            this.playbackSession = new DefaultVideoQueue(video);
        }

        this.isFirstPlay = true;
        this.playbackSession.setCurrent(video);
        this.ensurePlayer(activity, video);
        this.ensureControllers(activity, video);
        this.hostView = view;
        this.bindTouchListener();
        this.updateShareControllers();
        this.floatView.setVideoView(this.mainPlayer);
        this.floatView.setOverlayViews(this.controllerViews);
        this.floatView.attachThumbnail(view, width, height);
        // The layout listener is added on each setup and removed in release.
        this.hostView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Either blocks playback until every controller is ready or starts the load. A video with
     * isCompleted set always takes the loading path. On that path the controllers get
     * onPrepareStart, the state becomes FETCHING and the subclass's onPrepareVideo runs. The touch
     * view is hidden on both paths.
     */
    protected void prepareVideo(VideoItem video) {
        this.isAdPlaying = false;
        this.playerManager.setDisableSwitchFlag(false);
        if (!isCompleted && !this.allControllersReady()) {
            this.mainPlayer.hideVideoContainer();
            Iterator it = this.controllerViews.iterator();

            while (it.hasNext()) {
                ((GuideControllerView) it.next()).onPlayBlocked();
            }
        } else {
            this.mainPlayer.showVideoContainer();
            Iterator iterator = this.controllerViews.iterator();

            while (iterator.hasNext()) {
                GuideControllerView ctrl = (GuideControllerView) iterator.next();
                ctrl.onPrepareStart();
            }
            video.setExpanded(false);
            this.startFetching();
            this.playerManager.setState(VideoPlaybackController.PlayerState.FETCHING);
            this.onPrepareVideo(video);
        }

        this.hideTouchView();
    }

    /**
     * ANDs isReadyToPlay over all controllers. The non-short-circuit &= still asks every remaining
     * controller after one says no. An empty list yields true.
     */
    public boolean allControllersReady() {
        boolean ready = true;
        Iterator iterator = this.controllerViews.iterator();

        while (true) {
            if (iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView) iterator.next();
                boolean controllerReady = controller.isReadyToPlay(this.getVideo());
                ready &= controllerReady;
                continue;
            }

            return ready;
        }
    }

    @Override
    public void playItem(VideoItem video, String url) {
        video.setRequestedUrl(url);
        playVideoState(video, TextUtils.equals(url, video.getUrl()));
    }

    @Override
    public void onPauseClick() {
        this.statsManager.pause2();
    }

    /**
     * Tells the player view and each controller that fetching begins. It then clears the
     * user-paused flag on both shared objects, so a new video does not start with an earlier user
     * pause.
     */
    protected void startFetching() {
        this.mainPlayer.onPrepareItem(this.getVideo());
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onFetching(this.getVideo());
        }

        this.statsManager.userPaused = false;
        this.playerManager.userPaused = false;
    }

    /**
     * Overwrites the video's URL with the chosen one, so getUrl returns the fallback URL
     * afterwards when usePlayUrl is false. Pending events are cancelled before the new URL is
     * loaded.
     */
    protected void playVideoState(VideoItem video, boolean usePlayUrl) {
        video.setUrl(usePlayUrl ? video.getUrl() : video.getFallbackUrl());
        this.logMessage("playNewVideo title: " + video.getTitle() + " videoUrl:" + video.getUrl());
        this.statsManager.cancelPendingEvents();
        this.statsManager.load(video.getUrl());
    }

    public void showTouchView() {
        if (this.touchView != null) {
            this.touchView.setVisibility(View.VISIBLE);
        }

    }

    private void hideTouchView() {
        if (this.touchView != null) {
            this.touchView.setVisibility(View.GONE);
        }

    }

    /**
     * Creates at most one player view per AdRecordType through createPlayer and reuses it
     * afterwards. The cast requires the player to be a View whose layout params are
     * FrameLayout.LayoutParams.
     */
    private void ensurePlayer(Activity activity, VideoItem video) {
        if (!this.playerCache.containsKey(video.getType())) {
            PlayerViewCallback player = this.createPlayer(activity, video.getType(), containerWidth, containerHeight, this);
            this.playerCache.put(video.getType(), player);
        }

        this.mainPlayer = this.playerCache.get(video.getType());
        this.updateLayoutParams((View) this.mainPlayer);
    }

    /**
     * The same per-type cache for controller lists. The stored share and ad click listeners are
     * applied again each time, so a listener set before this type's controllers existed still
     * reaches them.
     */
    private void ensureControllers(Activity activity, VideoItem video) {
        if (!this.controllerCache.containsKey(video.getType())) {
            List<GuideControllerView> controllers = this.createControllers(activity, video.getType(), containerWidth, containerHeight, this);
            this.controllerCache.put(video.getType(), controllers);
        }

        this.controllerViews = this.controllerCache.get(video.getType());
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            this.updateLayoutParams((View) controller);
            if (controller instanceof VideoShareControllerView) {
                ((VideoShareControllerView)controller).setOnVideoShareItemClickListener(this.shareItemListener);
            } else if (controller instanceof VideoImageAdControllerView) {
                ((VideoImageAdControllerView)controller).setOnAdClickListener(this.adClickListener);
            }
        }

    }

    @Override
    public void stopVideo() {
        this.playerManager.stopCurrent();
    }

    public void setFinished(boolean finished) {
        this.isPlaybackFinished = finished;
    }

    public boolean isFinished() {
        return this.isPlaybackFinished;
    }

    /**
     * Skipped once destroyed, and skipped until setSize has reported a nonzero height. When
     * isPortrait is true the activity is locked to landscape before the flags change. The
     * fullscreen flag is set before the system UI check below, which reads it back through
     * isFullscreen.
     */
    @Override
    public void enterFullScreen() {
        if (!this.isDestroyed && this.videoHeight != 0) {
            if (this.isPortrait) {
                this.lockOrientation();
            }
            this.isManualOrientation = true;
            this.playerManager.setPendingRetryFlag(true);
            this.playerManager.setForceStop(true);
            this.playerManager.setFullscreenFlag(true);
            if (this.playStateListener != null) {
                this.playStateListener.onItemChanged(this.getVideo());
            }

            if (this.mainListener != null) {
                this.mainListener.onEnterFullscreen(this.getVideo());
            }

            if (this.extraListeners != null) {
                Iterator iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onEnterFullscreen(this.getVideo());
                }
            }
            StatusBarUtil.applyImmersiveMode(this.hostActivity, true);
            // hostActivity is declared as an Activity, so this instanceof test is false only when
            // it is null.
            if (this.playerManager.isActive() && this.playerManager.isFullscreen() && this.hostActivity instanceof Activity) {
                this.hostActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
            }
            this.playerManager.hideViews();
            // Both sizes are passed as -1 on entry. exitFullScreen passes the stored container
            // size instead.
            if (this.floatView != null) {
                this.floatView.resizeVideoChildren(true, -1, -1);
            }
            this.mainPlayer.onShowController(this.getVideo(), this.isAdPlaying);
            Iterator controllerIterator = this.controllerViews.iterator();
            while (controllerIterator.hasNext()) {
                GuideControllerView ctrl = (GuideControllerView) controllerIterator.next();
                ctrl.onEnterFullscreen(this.getVideo(), this.isAdPlaying);
            }
        }
    }

    /**
     * Undoes enterFullScreen in the same order: the flags are cleared, the listeners told, the UI
     * options restored, the shared controller's views shown again, and the float view's children
     * resized to the container size. isManualOrientation is set on exit as well as on entry.
     */
    @Override
    public void exitFullScreen() {
        if (!this.isDestroyed && this.playerManager != null) {
            if (this.isPortrait && this.hostActivity != null) {
                // Portrait undoes the landscape lock from startPlayback.
                this.hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            this.isManualOrientation = true;
            this.playerManager.setPendingRetryFlag(false);
            this.playerManager.setForceStop(false);
            this.playerManager.setFullscreenFlag(false);
            if (this.playStateListener != null) {
                this.playStateListener.onItemMoved(this.getVideo());
            }

            if (this.mainListener != null) {
                this.mainListener.onExitFullscreen(this.getVideo());
            }

            if (this.extraListeners != null) {
                Iterator iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onExitFullscreen(this.getVideo());
                }
            }

            StatusBarUtil.restoreUiOptions(this.hostActivity);
            this.playerManager.showViews();
            if (this.floatView != null) {
                this.floatView.resizeVideoChildren(false, this.containerWidth, this.containerHeight);
            }

            this.mainPlayer.onHideController(this.getVideo(), this.isAdPlaying);
            Iterator controllerIterator = this.controllerViews.iterator();

            while(controllerIterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)controllerIterator.next();
                controller.onExitFullscreen(this.getVideo(), this.isAdPlaying);
            }

        }
    }

    /**
     * Returns isReleasing, which is true only between onSeekStart and onSeekEnd.
     */
    @Override
    public boolean isPlaying() {
        return this.isReleasing;
    }

    /**
     * The position is synced first because it is read from the player, which is released next. The
     * layout listener is removed through the API 16 method where available and through the older
     * name otherwise. The float view loses all its children, the player view and controllers
     * included.
     */
    @Override
    public void release() {
        this.syncCurrentPosition();
        this.statsManager.cancelPendingEvents();
        this.statsManager.cancelRelease();
        this.statsManager.release();
        this.playerManager.setDisableSwitchFlag(false);
        this.logMessage("Release media player");
        if (this.hostView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.hostView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            } else {
                this.hostView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            }
        }

        if (this.floatView != null) {
            this.floatView.removeAllViews();
        }

    }

    /**
     * Acts only on a muted video: it mutes the shared player and tells the controllers onMuted. An
     * unmuted video is left as it is.
     */
    private void resumeOrNext() {
        if (this.getVideo().isMuted()) {
            this.playerManager.mute();
            this.pauseControllers();
        }
    }

    /**
     * Counts COMPLETE along with PLAYING and PAUSED, unlike getCurrentPositionSeconds, which reads
     * the player only in PLAYING or PAUSED.
     */
    public boolean isPlayingState() {
        VideoPlaybackController.PlayerState state = this.playerManager.getState();
        return state == VideoPlaybackController.PlayerState.PLAYING || state == VideoPlaybackController.PlayerState.PAUSED || state == VideoPlaybackController.PlayerState.COMPLETE;
    }

    @Override
    public void seekTo(long seconds) {
        // Seconds are added first and then converted to milliseconds: at second 40,
        // seekTo(10) seeks to 50000.
        this.seekTo2((this.getCurrentPositionSeconds() + seconds) * 1000L);
        if (this.mainListener != null) {
            this.mainListener.onFastForward(this.getVideo());
        }

        if (this.extraListeners != null) {
            Iterator iterator = this.extraListeners.iterator();

            while(iterator.hasNext()) {
                NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                listener.onFastForward(this.getVideo());
            }
        }

    }

    /**
     * Seeks backward by the given seconds. At second 40, setBufferProgress(10) seeks to 30000 ms;
     * at second 5 the target -5000 is clamped to 0 by seekTo2. Listeners get onRewind.
     */
    @Override
    public void setBufferProgress(long seconds) {
        this.seekTo2((this.getCurrentPositionSeconds() - seconds) * 1000L);
        if (this.mainListener != null) {
            this.mainListener.onRewind(this.getVideo());
        }

        if (this.extraListeners != null) {
            Iterator iterator = this.extraListeners.iterator();

            while(iterator.hasNext()) {
                NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                listener.onRewind(this.getVideo());
            }
        }

    }

    @Override
    public void onSeekStart() {
        // This flag stays set for the whole drag: getPlaybackTime returns 0 and skips
        // onProgress until onSeekEnd clears it. Message 2 is removed here and sent again in
        // onSeekEnd.
        this.isReleasing = true;
        this.statsManager.postSeekForward();
        this.handler.removeMessages(2);
    }

    /**
     * Turns progress into a millisecond target, duration * progress / 1000, and stores it for
     * onSeekEnd. A 120000 ms video at progress 250 gives 30000. Outside PLAYING, PAUSED and
     * COMPLETE it returns early and keeps the old target. If getDuration throws, duration stays 0
     * and the target becomes 0.
     */
    @Override
    public void setVolume(int progress) {
        long duration = 0L;

        try {
            if (!this.isPlayingState()) {
                return;
            }

            duration = this.playerManager.getPlayer().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.seekPosition = (int)(duration * (long)progress / 1000L);
    }

    @Override
    public void onSeekEnd() {
        // isReleasing must be cleared before seekTo2. seekTo2 calls getPlaybackTime, which
        // reports 0 and pushes no progress while isReleasing is set.
        this.isReleasing = false;
        this.statsManager.postSeekBackward();
        this.handler.sendEmptyMessage(2);
        this.seekTo2(this.seekPosition);
    }

    /**
     * Start of a load. The orientation listener is disabled, the controllers get onUnmuted through
     * hideControllers, and messages 1 and 2 are cancelled before the load-start notices go out.
     */
    @Override
    public void onLoading() {
        if (!this.isDestroyed) {
            this.disableOrientationListener();
            this.hideControllers();
            this.cancelMessages();
            this.mainPlayer.onShow();
            Iterator iterator;
            if (this.controllerViews != null) {
                iterator = this.controllerViews.iterator();

                while(iterator.hasNext()) {
                    GuideControllerView controller = (GuideControllerView)iterator.next();
                    controller.onLoadStart();
                }
            }

            if (this.mainListener != null) {
                this.mainListener.onLoadStart(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onLoadStart(this.getVideo());
                }
            }
        }

    }

    /**
     * Playback has started. isCompleted is cleared even when the presenter is destroyed. A pending
     * seek from setSeekPosition or setSystemUi is applied in milliseconds (75 seconds seeks to
     * 75000), and then -1 is restored.
     */
    @Override
    public void start() {
        this.isCompleted = false;
        if (!this.isDestroyed) {
            if (this.getVideo().isMuted()) {
                this.playerManager.mute();
                this.pauseControllers();
            } else {
                this.playerManager.requestAudioFocus2();
            }

            this.enableOrientationListener();
            this.playerManager.acquireWakeLock();
            this.handler.sendEmptyMessage(2);
            Iterator iterator;
            if (this.pendingSeekSeconds != -1L) {
                this.seekTo2(this.pendingSeekSeconds * 1000L);
                this.syncCurrentPosition();
                this.syncDuration();
                this.pendingSeekSeconds = -1L;
            }

            this.mainPlayer.bindSurface(this.getVideo());
            iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onPlayStart(this.getVideo());
            }

            // Position and duration are synced before each listener group, so the video they
            // receive is current.
            if (this.mainListener != null) {
                this.syncCurrentPosition();
                this.syncDuration();
                this.mainListener.onPlayStart(this.getVideo());
            }

            if (this.extraListeners != null) {
                this.syncCurrentPosition();
                this.syncDuration();
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onPlayStart(this.getVideo());
                }
            }

        }
    }

    /**
     * Fan-out of a stop in the usual order: player view, controllers, main listener, extra
     * listeners.
     */
    @Override
    public void stop() {
        if (!this.isDestroyed) {
            this.mainPlayer.onItemFinished(this.getVideo());
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onStop(this.getVideo());
            }

            if (this.mainListener != null) {
                this.mainListener.onStop(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onStop(this.getVideo());
                }
            }

        }
    }

    /**
     * Runs the prepared sequence. If the host is paused, the player is paused at once.
     * A real player view shows its video and starts playback once its surface is ready; with only
     * the empty view, playback starts at once.
     */
    @Override
    public void onLoaded() {
        if (!this.isDestroyed) {
            this.playerManager.acquireWakeLock();
            this.playerManager.setTag(this.getVideo().getUrl());
            // resumeOrNext applies a muted video's mute before playback starts.
            this.resumeOrNext();
            if (this.isPaused) {
                this.playerManager.getPlayer().pause();
            }

            if (this.mainPlayer.isAvailable()) {
                this.statsManager.play();
            } else {
                this.mainPlayer.showTextureView();
            }

            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onPrepared();
            }

            if (this.mainListener != null) {
                this.mainListener.onPrepared(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onPrepared(this.getVideo());
                }
            }

        }
    }

    /**
     * Playing began or resumed. It posts message 2, turns the orientation listener back on and
     * takes the wake lock, which pause releases.
     */
    @Override
    public void play() {
        Iterator iterator;
        if (!this.isDestroyed) {
            this.mainPlayer.updateCoverColor(this.getVideo());
            this.handler.sendEmptyMessage(2);
            this.enableOrientationListener();
            this.playerManager.acquireWakeLock();
            iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onPlaying(this.getVideo());
            }

            if (this.mainListener != null) {
                this.mainListener.onPlaying(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onPlaying(this.getVideo());
                }
            }

        }
    }

    /**
     * Mirror of play: the orientation listener is disabled and the wake lock released. Message 2
     * is not removed here.
     */
    @Override
    public void pause() {
        Iterator iterator;
        if (!this.isDestroyed) {
            this.mainPlayer.onPlayerPaused();
            this.disableOrientationListener();
            this.playerManager.releaseWakeLock();
            iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onPaused();
            }

            if (this.mainListener != null) {
                this.mainListener.onPaused(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onPaused(this.getVideo());
                }
            }

        }
    }

    /**
     * Off the main thread it only stops the shared player. On the main thread isAdPlaying is set,
     * and one of three paths runs over the controllers: the image ad path, the share path or the
     * plain path. Only the share and plain paths may leave fullscreen and tell listeners
     * onComplete; the image ad path reaches only the controllers.
     */
    @Override
    public void onPlayCompleted() {
        if (!this.isDestroyed) {
            this.getVideo().setExpanded(true);
            if (!ThreadUtils.isOnMainThread()) {
                this.playerManager.stopCurrent();
            } else {
                this.isAdPlaying = true;
                this.mainPlayer.onItemChanged(this.getVideo());
                // the image ad is shown only once per setup and not for excluded videos
                if (getVideo().hasImageAd() && isFirstPlay && !UrlListManager.getInstance().containsExcludedUrl(this.getVideo().getId())) {
                    isFirstPlay = false;
                    Iterator iterator = this.controllerViews.iterator();

                    while (iterator.hasNext()) {
                        GuideControllerView controller = (GuideControllerView) iterator.next();
                        if (controller instanceof VideoImageAdControllerView) {
                            controller.onComplete(this.getVideo());
                        } else {
                            controller.hide();
                        }
                    }
                } else {
                    Iterator guideController;
                    // Share path: share controllers get onComplete, and the player view gets
                    // onPlaybackCompleted once per share controller. Guide and recommend
                    // controllers are hidden, image ad controllers are left as they are, and all
                    // the others get onComplete.
                    if (this.getVideo().isShareEnabled()) {
                        guideController = this.controllerViews.iterator();
                        while (guideController.hasNext()) {
                            GuideControllerView view = (GuideControllerView) guideController.next();
                            if (view instanceof VideoShareControllerView) {
                                view.onComplete(this.getVideo());
                                this.mainPlayer.onPlaybackCompleted();
                            } else if (!(view instanceof VideoGuideControllerView) && !(view instanceof VideoRecommendControllerView)) {
                                if (!(view instanceof VideoImageAdControllerView)) {
                                    view.onComplete(this.getVideo());
                                }
                            } else {
                                view.hide();
                            }
                        }
                    } else {
                        // Plain path: share and image ad controllers are hidden, and every other
                        // controller is reset and then completed.
                        guideController = this.controllerViews.iterator();
                        while (guideController.hasNext()) {
                            GuideControllerView view = (GuideControllerView) guideController.next();
                            if (!(view instanceof VideoShareControllerView) && !(view instanceof VideoImageAdControllerView)) {
                                view.resetView();
                                view.onComplete(this.getVideo());
                            } else {
                                view.hide();
                            }
                        }
                    }

                    if (this.isFinished()) {
                        this.forward();
                    }

                    if (this.mainListener != null) {
                        this.mainListener.onComplete(this.getVideo());
                    }

                    if (this.extraListeners != null) {
                        guideController = this.extraListeners.iterator();
                        while (guideController.hasNext()) {
                            NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener) guideController.next();
                            listener.onComplete(this.getVideo());
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the reported video size and, once per video, picks the fullscreen orientation from it
     * before the views resize. A nonzero height stored here is what lets enterFullScreen run.
     */
    @Override
    public void setSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.computeOrientation();
        this.mainPlayer.updateVideoSize();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onVideoSizeChanged();
        }

    }

    /**
     * Ignored while isAdPlaying is set. unlockScreen has no such check.
     */
    @Override
    public void lockScreen() {
        if (!this.isAdShowing()) {
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onScreenLocked();
            }
        }

    }

    @Override
    public void unlockScreen() {
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onScreenUnlocked();
        }

    }

    /**
     * Detach fan-out: the player view hides, and the controllers and listeners get onDetach.
     */
    @Override
    public void onResumeClick() {
        if (!this.isDestroyed) {
            this.mainPlayer.onHide();
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onDetach();
            }

            if (this.mainListener != null) {
                this.mainListener.onDetach(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onDetach(this.getVideo());
                }
            }

        }
    }

    // Decides once per video from the video and screen aspect ratios which orientation fullscreen uses.
    private void computeOrientation() {
        if (!this.isSizeComputed) {
            boolean wasPortrait = this.isPortrait;
            // The screen sides are swapped if needed so that shortSide <= longSide whatever the
            // current rotation.
            int shortSide = ScreenUtils.getScreenWidth();
            int longSide = ScreenUtils.getScreenHeight();
            if (shortSide > longSide) {
                shortSide = ScreenUtils.getScreenHeight();
                longSide = ScreenUtils.getScreenWidth();
            }

            // Any zero size leaves isSizeComputed false, so the next setSize tries again.
            if (this.videoHeight != 0 && this.videoWidth != 0 && longSide != 0 && shortSide != 0) {
                double videoRatio = (double)this.videoWidth / this.videoHeight;
                double screenRatio = (double)longSide / shortSide;
                // On a 1080x1920 screen the bounds are 0.5625 and about 1.78. A 400x1000 video
                // (0.4) is narrower than the lower bound, so isPortrait becomes false. A 2000x800
                // video (2.5) is wider than the upper bound, so it becomes true.
                if (videoRatio < (double)shortSide / longSide) {
                    this.isPortrait = false;
                } else if (videoRatio > screenRatio) {
                    this.isPortrait = true;
                } else if ((double)shortSide * (this.videoHeight * shortSide / this.videoWidth) > (double)(this.videoWidth * shortSide / this.videoHeight) * shortSide) {
                    this.isPortrait = false;
                } else {
                    this.isPortrait = true;
                }

                // XOR is true only when the decision flipped. In fullscreen the mode is left and
                // re-entered so that startPlayback applies the new lock. When the previous value
                // was true, the activity is first set back to portrait.
                if (this.isPortrait ^ wasPortrait && this.playerManager.isFullscreen()) {
                    if (wasPortrait) {
                        this.hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    this.exitFullScreen();
                    this.enterFullScreen();
                }

                this.isSizeComputed = true;
            }

        }
    }

    /**
     * Configuration change fan-out. The player view and controllers receive isInfoShown and
     * isAdPlaying.
     */
    @Override
    public void onRotate() {
        if (!this.isDestroyed) {
            this.mainPlayer.onFullScreenChanged(this.isInfoShown, this.isAdPlaying);
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onConfigurationChanged(this.isInfoShown, this.isAdPlaying);
            }

            if (this.mainListener != null) {
                this.mainListener.onConfigurationChanged(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onConfigurationChanged(this.getVideo());
                }
            }
        }
    }

    /**
     * The current second is stored in the video before the progress notices, so listeners read the
     * fresh position.
     */
    @Override
    public void onTouchEnd() {
        if (!this.isDestroyed) {
            this.getVideo().setPosition((int) this.getCurrentPositionSeconds());
            this.mainPlayer.onRenderingStart();
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onProgressUpdate();
            }

            if (this.mainListener != null) {
                this.mainListener.onProgressUpdate(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onProgressUpdate(this.getVideo());
                }
            }

        }
    }

    /**
     * Returns the views to the start of the video: the ad flag goes off, the player view and
     * controller progress go to 0, and expanded is cleared. The video's position comes from the
     * player and is 0 unless the state is PLAYING or PAUSED. Listeners hear onSeekComplete.
     */
    @Override
    public void reset() {
        if (!this.isDestroyed) {
            this.isAdPlaying = false;
            this.mainPlayer.onPositionChanged(0);
            VideoItem video = this.getVideo();
            video.setPosition((int) this.getCurrentPositionSeconds());
            video.setExpanded(false);
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.resetProgress(0);
            }

            if (this.mainListener != null) {
                this.mainListener.onSeekComplete(video);
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onSeekComplete(video);
                }
            }

        }
    }

    /**
     * Stops the shared player first, then notifies, cancels messages 1 and 2 and shows a short
     * toast. Nothing runs once the presenter is destroyed.
     */
    @Override
    public void onPlayError() {
        if (!this.isDestroyed) {
            this.playerManager.stopCurrent();
            this.mainPlayer.onPlayerError();
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onError();
            }

            this.cancelMessages();
            if (this.mainListener != null) {
                this.mainListener.onError(this.getVideo());
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onError(this.getVideo());
                }
            }

            ToastUtil.show("视频播放失败，请重试", false);
        }
    }

    /**
     * seekTo2 calls this with the millisecond target after each seek that succeeds.
     */
    public void onBufferUpdate(long position) {
        if (!this.isDestroyed) {
            this.mainPlayer.onHlsCacheStart(position);
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onSeekTo(position);
            }

        }
    }

    @Override
    public void showError() {
        this.playerManager.stopCurrent();
    }

    /**
     * Runs the full float setup and prepare again with the stored host view, touch view and size.
     * Each controller is then shown with 3000 as its delay, even when tryEnterFloat returns false.
     */
    @Override
    public void onReplay() {
        if (!this.isDestroyed) {
            this.tryEnterFloat(this.hostActivity, this.hostView, this.touchView, this.containerWidth, this.containerHeight, this.getVideo());

            Iterator iterator = this.controllerViews.iterator();
            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.show(true, 3000);
            }
        }

    }

    @Override
    public void setOrientation(int value) {
        this.pendingOrientation = value;
    }

    @Override
    public void onBackPress() {
        this.statsManager.play();
    }

    /**
     * Every seek in this class goes through here, in milliseconds. A negative target is clamped to
     * 0, so -5000 becomes 0. When the player throws IllegalStateException, the buffer update and
     * progress push that follow are skipped.
     */
    public void seekTo2(long position) {
        if (position < 0L) {
            position = 0L;
        }

        try {
            this.playerManager.getPlayer().seekTo(position);
            this.onBufferUpdate(position);
            this.getPlaybackTime();
        } catch (IllegalStateException e) {
            // the player is not in a seekable state
        }

    }

    /**
     * Tells each controller onMuted. start and resumeOrNext call it for a muted video.
     */
    public void pauseControllers() {
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onMuted();
        }

    }

    /**
     * Tells each controller onUnmuted. showControllers calls it after unmuting, and onLoading
     * calls it before a load.
     */
    public void hideControllers() {
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onUnmuted();
        }

    }

    /**
     * Reacts to a touch only while the shared player is active, the session does not report
     * isAvailable and the video is not finished.
     */
    @Override
    public void onTouchBegin() {
        if (this.playerManager.isActive()) {
            if (!this.playbackSession.isAvailable() && !this.getVideo().isFinished()) {
                this.getVideo().getType();
                this.scheduleHide();
            }

        }
    }

    /**
     * Toggles the controls: while the info bar is shown they are hidden, otherwise they are shown
     * for 3000 ms.
     */
    private void scheduleHide() {
        if (this.playerManager.isActive()) {
            if (this.isInfoShown) {
                this.hidePlayingControllers();
            } else {
                this.showControllers(3000);
            }

        }
    }

    /**
     * Returns false and does nothing while the shared player is inactive. A touch on a muted video
     * unmutes it and requests audio focus if it is not held. Any queued message 1 is removed and a
     * new one is scheduled after delay ms, so repeated touches push it back. The message is
     * obtained before removeMessages, which removes only queued messages, so it is not lost. A
     * delay of 0 posts no message 1.
     */
    protected boolean showControllers(int delay) {
        boolean shown;
        if (!this.playerManager.isActive()) {
            shown = false;
        } else {
            if (this.getVideo().isMuted()) {
                this.playerManager.unmute();
                this.hideControllers();
                if (!VideoPlaybackController.getInstance().hasAudioFocus()) {
                    VideoPlaybackController.getInstance().requestAudioFocus2();
                }
            }

            this.getPlaybackTime();
            Message message = this.handler.obtainMessage(1);
            this.handler.removeMessages(1);
            if (delay != 0) {
                this.handler.sendMessageDelayed(message, (long)delay);
            }

            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.show(true, delay);
            }

            this.unlockScreen();
            shown = true;
        }

        return shown;
    }

    /**
     * Hides the controls only in PLAYING. Any other state leaves them alone and returns false.
     */
    protected boolean hidePlayingControllers() {
        VideoPlaybackController.PlayerState state = this.playerManager.getState();
        boolean hidden = false;
        if (state != VideoPlaybackController.PlayerState.PREPARED && state == VideoPlaybackController.PlayerState.PLAYING) {
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.setControlsHidden(true);
            }

            hidden = true;
        }

        return hidden;
    }

    /**
     * Sets isInfoShown, which changes what scheduleHide does on the next touch.
     */
    @Override
    public void showBar() {
        this.isInfoShown = true;
        if (this.infoToggleListener != null) {
            this.logMessage("show toggle info listener");
            this.infoToggleListener.onStart();
        }

    }

    @Override
    public void hideBar() {
        this.isInfoShown = false;
        if (this.infoToggleListener != null) {
            this.logMessage("hide toggle info listener");
            this.infoToggleListener.onStop();
        }

    }

    public void cancelMessages() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
    }

    /**
     * Each controller also receives the value last passed to setOrientation.
     */
    @Override
    public void updateProgress(long position, long duration) {
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onProgress(position, duration, this.pendingOrientation);
        }

        if (this.mainListener != null) {
            this.mainListener.onProgress(position, duration);
        }

        if (this.extraListeners != null) {
            iterator = this.extraListeners.iterator();

            while(iterator.hasNext()) {
                NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                listener.onProgress(position, duration);
            }
        }

    }

    @Override
    public void setPlayerListener(NetworkMonitor.VideoEventListener listener) {
        this.mainListener = listener;
    }

    /**
     * The list is created on the first add. A listener added twice is stored and notified twice,
     * and removePlayerListener takes out one copy. getListeners returns null until the first add.
     */
    @Override
    public void addPlayerListener(NetworkMonitor.VideoEventListener listener) {
        if (this.extraListeners == null) {
            this.extraListeners = new ArrayList<>();
        }

        this.extraListeners.add(listener);
    }

    @Override
    public List<NetworkMonitor.VideoEventListener> getListeners() {
        return this.extraListeners;
    }

    @Override
    public void removePlayerListener(NetworkMonitor.VideoEventListener listener) {
        if (this.extraListeners != null) {
            this.extraListeners.remove(listener);
        }
    }

    public void clearPlayerListeners() {
        if (this.extraListeners != null) {
            this.extraListeners.clear();
        }

    }

    public boolean isAdShowing() {
        return this.isAdPlaying;
    }

    /**
     * Whether the shared player is in fullscreen.
     */
    @Override
    public boolean isLandscape() {
        return this.playerManager.isFullscreen();
    }

    @Override
    public void setItemListener(NetworkMonitor.ItemEventListener listener) {
        this.playStateListener = listener;
    }

    @Override
    public void setStateListener(NetworkMonitor.StateListener listener) {
        this.infoToggleListener = listener;
    }

    @Override
    public void setClickListener(NetworkMonitor.ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The video is read before stopCurrent, so the click listener receives the video that was
     * playing.
     */
    @Override
    public void onFullScreen() {
        this.playerManager.togglePause();
        VideoItem video = this.getVideo();
        this.playerManager.stopCurrent();
        if (this.clickListener != null) {
            this.clickListener.onClick(video);
        }

    }

    @Override
    public void setAddListener(NetworkMonitor.ItemAddListener listener) {
        this.playListener = listener;
    }

    /**
     * The video is saved first because onCloseClick replaces the session's current item. It is put
     * back so that bindActivity hands this video to the shared controller.
     */
    @Override
    public void attach(Context context) {
        VideoItem video = this.getVideo();
        this.onCloseClick();
        this.playbackSession.setCurrent(video);
        this.bindActivity((Activity)context);
        if (this.playListener != null) {
            this.playListener.onItemRemove(video);
        }

    }

    /**
     * PLAYING leads to doPlay, which sets userPaused and pauses. PAUSED leads to doPause, which
     * clears it and resumes. Other states do nothing.
     */
    @Override
    public void togglePlay() {
        VideoPlaybackController.PlayerState state = this.playerManager.getState();
        if (state == VideoPlaybackController.PlayerState.PLAYING) {
            this.doPlay();
        } else if (state == VideoPlaybackController.PlayerState.PAUSED) {
            this.doPause();
        }

    }

    /**
     * Stored so that ensureControllers can apply it to controller lists created later. It is
     * applied to the current list now.
     */
    @Override
    public void setShareItemListener(VideoShareControllerView.OnVideoShareItemClickListener listener) {
        this.shareItemListener = listener;
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            if (controller instanceof VideoShareControllerView) {
                ((VideoShareControllerView)controller).setOnVideoShareItemClickListener(this.shareItemListener);
            }
        }

    }

    /**
     * Same pattern as setShareItemListener, applied to image ad controllers.
     */
    public void setAdClickListener(Runnable listener) {
        this.adClickListener = listener;
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            if (controller instanceof VideoImageAdControllerView) {
                ((VideoImageAdControllerView)controller).setOnAdClickListener(this.adClickListener);
            }
        }

    }

    protected void doPlay() {
        this.playerManager.userPaused = true;
        this.pausePlayer();
    }

    protected void doPause() {
        this.playerManager.userPaused = false;
        this.resumePlayer();
    }

    public void pausePlayer() {
        this.logMessage("doPause: ");
        this.statsManager.pause2();
    }

    public void resumePlayer() {
        this.logMessage("doResume: ");
        this.statsManager.resume();
    }

    /**
     * Uses the application context, so it can be built in the constructor before any host exists.
     */
    private void initOrientationListener() {
        this.orientationListener = new OrientationListener(this, VideoManager.getAppContext(), 3);
    }

    private void enableOrientationListener() {
        // When the device cannot report orientation, the listener is disabled instead of enabled.
        if (this.orientationListener.canDetectOrientation()) {
            this.logMessage("initOrientationListener: canDectect");
            this.orientationListener.enable();
        } else {
            this.logMessage("initOrientationListener: cannotDectect");
            this.disableOrientationListener();
        }

    }

    /**
     * Reads the system auto-rotate setting, where 1 means on. A missing value reads as 0, which
     * counts as off.
     */
    final boolean isAutoRotateOff() {
        return Settings.System.getInt(VideoManager.getAppContext().getContentResolver(), "accelerometer_rotation", 0) != 1;
    }

    public void disableOrientationListener() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }

    }

    @Override
    public void toggleScreen() {
        if (this.playerManager.isFullscreen()) {
            this.exitFullScreen();
        } else {
            this.enterFullScreen();
        }

    }

    /**
     * Enters fullscreen unless DateUtil.isFastClick(500L) returns true.
     */
    final void onTouchTimeout() {
        if (!DateUtil.isFastClick(500L)) {
            this.enterFullScreen();
        }

    }

    final void lockOrientation() {
        Context context = this.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            // An angle in [0,180) gives reverse landscape; anything else, including the
            // initial 360, gives landscape. Only an Activity context is locked.
            if (this.fullscreenAngle >= 0 && this.fullscreenAngle < 180) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    /**
     * Leaves fullscreen unless DateUtil.isFastClick(500L) returns true.
     */
    public void onTouchFullscreen() {
        if (!DateUtil.isFastClick(500L)) {
            this.exitFullScreen();
        }

    }

    /**
     * A finished video keeps its ad spec. Only an unfinished video takes the new one.
     */
    public void setVideoInfo(AdSpec adSpec) {
        if (!this.getVideo().isFinished()) {
            this.getVideo().setAdSpec(adSpec);
        }

    }

    public void setFavorite2(boolean favorite) {
        if (!this.getVideo().isFinished()) {
            this.getVideo().setFavorite(favorite);
        }

    }

    /**
     * Leaves fullscreen only when in it. isContinuousEnabled calls this on host pause, and
     * onPlayCompleted calls it when setFinished(true) was set.
     */
    @Override
    public void forward() {
        if (this.playerManager.isFullscreen()) {
            this.isManualOrientation = true;
            this.exitFullScreen();
        }

    }

    /**
     * Previews a seek target during a drag as |progress| * duration / max seconds. Progress -30 on
     * a 200 s video with max 100 shows 60 seconds. A max of 0 changes nothing, so there is no
     * division by zero.
     */
    @Override
    public void setPadding(int progress, int max) {
        if (max != 0) {
            long seconds = Math.abs(progress) * this.getDurationSeconds() / (long)max;
            this.mainPlayer.setForwardTime(formatTime(seconds));
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.showSeekTime(formatTime(seconds));
            }
        }

    }

    /**
     * Shows the formatted position and duration on the player view and controllers, and stores the
     * position in the video for the listeners.
     */
    @Override
    public void refreshUi() {
        long position = this.getCurrentPositionSeconds();
        long duration = this.getDurationSeconds();
        VideoItem video = this.getVideo();
        video.setPosition((int) this.getCurrentPositionSeconds());
        this.mainPlayer.setForwardTimeAndDuration(formatTime(position), formatTime(duration));
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.updateTime(formatTime(position), formatTime(duration));
        }

        if (this.mainListener != null) {
            this.mainListener.onProgressUpdate(video);
        }

        if (this.extraListeners != null) {
            iterator = this.extraListeners.iterator();

            while(iterator.hasNext()) {
                NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                listener.onProgressUpdate(video);
            }
        }

    }

    /**
     * Seeks to progress/max of the video's stored duration. The division comes before the *1000,
     * so whole seconds are kept: progress 1, duration 150 and max 100 give 150/100 = 1, so 1000
     * ms. Progress 50 of 100 on a 200 s video seeks to 100000 ms.
     */
    @Override
    public void setMargin(int progress, int max) {
        if (max != 0) {
            this.seekTo2((long)progress * this.getVideo().getDuration() / (long)max * 1000L);
            VideoItem video = this.getVideo();
            video.setPosition((int) this.getCurrentPositionSeconds());
            this.mainPlayer.showPlayerView();
            Iterator iterator = this.controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onSeekComplete();
            }

            if (this.mainListener != null) {
                this.mainListener.onSeekComplete(video);
            }

            if (this.extraListeners != null) {
                iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onSeekComplete(video);
                }
            }

        }
    }

    /**
     * Buffering fan-out to the player view and controllers. hideLoading below is its counterpart.
     */
    @Override
    public void showLoading() {
        this.mainPlayer.onToggleController();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onBufferingStart();
        }

    }

    @Override
    public void hideLoading() {
        this.mainPlayer.onRefreshController();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.onBufferingEnd();
        }

    }

    /**
     * Writes the current second into the video. In COMPLETE the value is 0 as well, because
     * getCurrentPositionSeconds reads the player only in PLAYING or PAUSED.
     */
    public void syncCurrentPosition() {
        VideoItem video = this.getVideo();
        if (this.isPlayingState()) {
            video.setPosition((int) this.getCurrentPositionSeconds());
        } else {
            video.setPosition(0);
        }
    }

    /**
     * In PLAYING, PAUSED or COMPLETE it writes getDurationSeconds, which may fall back to the
     * video's own duration. Any other state writes 0.
     */
    private void syncDuration() {
        VideoItem video = this.getVideo();
        if (this.isPlayingState()) {
            video.setDuration(this.getDurationSeconds());
        } else {
            video.setDuration(0L);
        }
    }

    @Override
    public void showAll() {
    }

    /**
     * ensurePlayer calls this at most once per AdRecordType. The result must be a View whose
     * layout params are FrameLayout.LayoutParams.
     */
    protected abstract PlayerViewCallback createPlayer(Activity activity, VideoItem.AdRecordType type, int width, int height, NetworkMonitor presenter);

    /**
     * ensureControllers calls this at most once per AdRecordType. Each element must be a View with
     * FrameLayout.LayoutParams.
     */
    protected abstract List<GuideControllerView> createControllers(Activity activity, VideoItem.AdRecordType type, int width, int height, NetworkMonitor presenter);

    protected VideoItem getCurrentVideo() {
        return this.getVideo();
    }

    protected VideoItem getNextVideo() {
        return this.playbackSession.getNext();
    }

    /**
     * Closes playback here: the views are hidden, touch handling is removed and the tag is
     * cleared. recordVideo runs while getVideo still returns the closed video. The shared player
     * is released only if it is busy, and at the end the session's current item is replaced by
     * VideoItemFactory.getInstance().
     */
    @Override
    public void onCloseClick() {
        this.showTouchView();
        this.unbindTouchListener();
        this.mainPlayer.hidePlayerView();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.hide();
        }

        this.playerManager.setTag(null);
        this.playerManager.recordVideo(this.getVideo());
        if (this.playerManager.isBusy()) {
            this.release();
        }

        this.playbackSession.setCurrent(VideoItemFactory.getInstance());
    }

    /**
     * Like onCloseClick, but without releasing the player or changing the session. It also
     * disables the orientation listener.
     */
    public void onPauseAndDetach() {
        this.unbindTouchListener();
        this.mainPlayer.hidePlayerView();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            controller.hide();
        }

        this.disableOrientationListener();
    }

    /**
     * Stores the value in PlayerConfig even when it is unchanged. When it differs from the video's
     * quality, the current second is saved as pendingSeekSeconds and bindActivity hands playback
     * over, so start seeks back to that second after the reload. Listeners get the old and new
     * values. getContext must be an Activity here.
     */
    @Override
    public void setSystemUi(int speed) {
        PlayerConfig.getInstance().setMode(speed);
        VideoItem video = this.getVideo();
        if (video.getQuality() != speed) {
            int oldSpeed = video.getQuality();
            video.setQuality(speed);
            this.pendingSeekSeconds = this.getCurrentPositionSeconds();
            this.bindActivity((Activity)this.getContext());
            if (this.mainListener != null) {
                this.mainListener.onSpeedChanged(video, oldSpeed, speed);
            }

            if (this.extraListeners != null) {
                Iterator iterator = this.extraListeners.iterator();

                while(iterator.hasNext()) {
                    NetworkMonitor.VideoEventListener listener = (NetworkMonitor.VideoEventListener)iterator.next();
                    listener.onSpeedChanged(video, oldSpeed, speed);
                }
            }

        }
    }

    /**
     * Resets every controller except the share and image ad controllers, which keep their state
     * across a new setup.
     */
    public void updateShareControllers() {
        this.mainPlayer.onPlaybackCompleted();
        Iterator iterator = this.controllerViews.iterator();

        while(iterator.hasNext()) {
            GuideControllerView controller = (GuideControllerView)iterator.next();
            if (!(controller instanceof VideoShareControllerView) && !(controller instanceof VideoImageAdControllerView)) {
                controller.resetView();
            }
        }

    }

    private String formatTime(long seconds) {
        return DateUtil.formatDuration(seconds);
    }

    /**
     * Outside a drag, each call also pushes position and duration to all controllers and listeners
     * through updateProgress. seekTo2 and showControllers call it for that.
     */
    @Override
    public long getPlaybackTime() {
        long position;
        if (this.isReleasing) {
            position = 0L;
        } else {
            position = this.getCurrentPositionSeconds();
            this.updateProgress(position, this.getDurationSeconds());
        }

        return position;
    }

    /**
     * Any negative value clears the pending seek by storing -1. start applies a value of 0 or
     * more.
     */
    @Override
    public void setSeekPosition(long seconds) {
        this.pendingSeekSeconds = seconds < 0L ? -1L : seconds;
    }

    /**
     * Whole seconds, truncated: 65999 ms gives 65.
     */
    private long getCurrentPositionSeconds() {
        VideoPlaybackController.PlayerState state = this.playerManager.getState();
        return state == VideoPlaybackController.PlayerState.PLAYING || state == VideoPlaybackController.PlayerState.PAUSED ? this.playerManager.getPlayer().getCurrentPosition() / 1000L : 0L;
    }

    /**
     * When the player is not PLAYING or PAUSED, or reports less than 1000 ms, the computed value
     * is 0 and the video's stored duration is returned instead. Double.compare on the long acts as
     * a plain zero test.
     */
    private long getDurationSeconds() {
        VideoPlaybackController.PlayerState state = this.playerManager.getState();
        long duration = 0L;
        if (state == VideoPlaybackController.PlayerState.PLAYING || state == VideoPlaybackController.PlayerState.PAUSED) {
            duration = this.playerManager.getPlayer().getDuration() / 1000L;
        }

        return Double.compare(duration, 0.0D) == 0 ? this.getVideo().getDuration() : duration;
    }

    /**
     * A real presenter is never the empty one that NullPresenter stands for.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public int getVideoWidth() {
        return this.videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return this.videoHeight;
    }

    @Override
    public void setRefreshView(PullToRefreshBase listView) {
        if (this.floatView != null && listView instanceof PullToRefreshListView) {
            this.floatView.attachListView((PullToRefreshListView)listView);
        }

    }

    /**
     * In fullscreen both sides get -1, MATCH_PARENT; otherwise they get the stored container size.
     * A null view is skipped.
     */
    protected void updateLayoutParams(View view) {
        if (view != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            if (this.playerManager.isFullscreen()) {
                layoutParams.width = -1;
                layoutParams.height = -1;
            } else {
                layoutParams.width = this.containerWidth;
                layoutParams.height = this.containerHeight;
            }

            view.setLayoutParams(layoutParams);
        }

    }

    /**
     * Every callback reads the current video through the session, so after toggleLock or
     * releaseHost it gets whatever the empty queue returns.
     */
    protected VideoItem getVideo() {
        return this.playbackSession.getCurrent();
    }

    /**
     * TouchBlockListener is installed on the host view during setup. onCloseClick and
     * onPauseAndDetach remove it again.
     */
    private void bindTouchListener() {
        if (this.hostView != null) {
            this.hostView.setOnTouchListener(new TouchBlockListener(this));
        }

    }

    private void unbindTouchListener() {
        if (this.hostView != null) {
            this.hostView.setOnTouchListener(null);
        }

    }

    protected void logMessage(String message) {
        FileLogger.logDebug(TAG, message);
    }

    /**
     * prepareVideo calls this after the state becomes FETCHING, with the video being prepared.
     */
    public abstract void onPrepareVideo(VideoItem video);

    /**
     * Built in attachFloatView. It sends double taps, with the event, and confirmed single taps to
     * the player view and every controller, and returns the base class result.
     */
    class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            mainPlayer.onUserTouch(event);
            Iterator iterator = controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onDoubleTap(event);
            }

            return super.onDoubleTap(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            mainPlayer.performControllerAction();
            Iterator iterator = controllerViews.iterator();

            while(iterator.hasNext()) {
                GuideControllerView controller = (GuideControllerView)iterator.next();
                controller.onSingleTap();
            }

            return super.onSingleTapConfirmed(event);
        }
    }
}
