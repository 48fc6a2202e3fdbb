/*
 * Runs a floating video player that plays one VideoItem over a touch view inside a FloatView.
 * Player lifecycle events go to a player view chosen by the video's AdRecordType (playerCore), to
 * a per-type list of overlay plugins and to any registered VideoEventListeners. Playback state
 * lives in the shared VideoPlaybackController singleton, which many methods check before acting.
 * tryEnterFloat is the entry point: it builds or reuses the cached player and plugins, binds touch
 * listeners, resets the state to IDLE and notifies play. Touches reach a GestureDetector created
 * on attach, and control auto-hiding is timed by messages on a main-looper ProgressHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatVideoController implements NetworkMonitor {
    /**
     * Delay in milliseconds that start() and touch handling pass to scheduleHide before the hide
     * message fires.
     */
    private static final int HIDE_TIMEOUT_MS = 3000;
    protected Activity activity;
    View touchView;
    private View controlsView;
    FloatView floatView;
    /**
     * Begins as, and is reset by release to, the empty player singleton, so the field is non-null
     * before setupPlayer runs and after teardown.
     */
    PlayerViewCallback playerCore = EmptyPlayerControllerView.getInstance();
    /**
     * Also reset to the empty queue on release; setupPlayer swaps in a single-video
     * DefaultVideoQueue only when the current queue reports isAvailable.
     */
    VideoQueue dataSource = EmptyVideoQueue.getInstance();
    /**
     * Replaced by the cached list for the current video type in ensurePlugins; every broadcast
     * loop iterates whichever list is current.
     */
    protected List<GuideControllerView> plugins = new ArrayList<>();
    /**
     * Lazily filled, one entry per AdRecordType, so switching between videos of the same type
     * reuses the same views; both caches are emptied on release.
     */
    protected Map<VideoItem.AdRecordType, PlayerViewCallback> playerCache = new HashMap<>();
    protected Map<VideoItem.AdRecordType, List<GuideControllerView>> pluginCache = new HashMap<>();
    private boolean ended = false;
    /**
     * Set by bindActivity so the next tryEnterFloat skips the canExit check; tryEnterFloat clears
     * it once that point is passed.
     */
    private boolean needsResume = false;
    /**
     * Tracks which branch toggleScreen takes next; it starts false, so the first toggle enters
     * fullscreen.
     */
    boolean expanded = false;
    /**
     * Bound to the main looper; scheduleHide queues message 1 on it to time the hiding of
     * controls.
     */
    private ProgressHandler handler = new ProgressHandler(Looper.getMainLooper(), this);
    VideoPlaybackController playerState = VideoPlaybackController.getInstance();
    /**
     * Last size given to tryEnterFloat; the factories and layout params use it, and bindActivity
     * reuses it to re-enter.
     */
    int width;
    int height;
    /**
     * Set by pause() and cleared by start(); while true, re-attaching does not resume playback.
     */
    private boolean stopped;
    private Integer activityHash;
    private boolean fullscreen;
    /**
     * Set by showBar and cleared by hideBar; while set, touch handling calls tryResume instead of
     * scheduling a hide.
     */
    private boolean keepVisible;
    private ItemEventListener stateListener;
    int orientation;
    private VideoEventListener playerListener;
    private List<VideoEventListener> playerListeners;
    private ItemAddListener fullscreenListener;
    private ItemClickListener clickListener;
    /**
     * Created only by the three-argument attach methods; both touch listeners call it without a
     * null check, so one of those must run before touches arrive.
     */
    GestureDetector gestureDetector;

    @Override
    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void attachToActivity(Activity activity, FloatView floatView, VideoFactory.VideoSession... sessions) {
        this.activity = activity;
        activityHash = activity.hashCode();
        setFloatView(floatView);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    @Override
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        activityHash = activity.hashCode();
        resumePlayback(activityHash);
    }

    /**
     * Does nothing after a user pause. Otherwise, when the shared state is paused, it tells the
     * player and every plugin to resume.
     */
    private void resumePlayback(int activityHash) {
        if (stopped) {
            return;
        }
        if (playerState.isPaused()) {
            playerCore.onPlayerResumed();
            for (GuideControllerView plugin : plugins) {
                plugin.onHostResume();
            }
        }
    }

    @Override
    public void detachFromActivity(Activity activity) {
        pausePlayback();
    }

    /**
     * A load still preparing is stopped outright, while active playback only tells the player
     * (onIdle) and the plugins that the host paused.
     */
    private void pausePlayback() {
        if (playerState.isPreparing()) {
            playerState.stopCurrent();
        }
        if (playerState.isPlaying()) {
            playerCore.onIdle();
            for (GuideControllerView plugin : plugins) {
                plugin.onHostPause();
            }
        }
    }

    @Override
    public void removeFromActivity(Activity activity) {
        activityHash = activity.hashCode();
        release(activityHash);
    }

    /**
     * Notifies the listeners first, then the player and plugins, then drops caches and references.
     * playerCore and dataSource go back to the empty singletons so later calls still have a
     * target. The listener list object is kept but emptied.
     */
    private void release(Integer activityHash) {
        if (playerListener != null) {
            playerListener.onRelease();
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onRelease();
            }
        }
        playerCore.onRelease();
        for (GuideControllerView plugin : plugins) {
            plugin.onDestroy();
        }
        playerCache.clear();
        pluginCache.clear();
        floatView = null;
        dataSource = EmptyVideoQueue.getInstance();
        touchView = null;
        controlsView = null;
        activity = null;
        playerCore = EmptyPlayerControllerView.getInstance();
        playerListener = null;
        if (playerListeners != null) {
            playerListeners.clear();
        }
        stateListener = null;
    }

    @Override
    public void setSystemUi(int code) {

    }

    @Override
    public void attachToFragment(Fragment fragment, FloatView container, VideoFactory.VideoSession... sessions) {
        this.activity = fragment.getActivity();
        activityHash = fragment.getActivity().hashCode();
        setFloatView(container);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    @Override
    public void attachToFragment(Fragment fragment) {
        this.activity = fragment.getActivity();
        activityHash = fragment.getActivity().hashCode();
        resumePlayback(activityHash);
    }

    @Override
    public void detachFromFragment(Fragment fragment) {
        pausePlayback();
    }

    @Override
    public void removeFromFragment(Fragment fragment) {
        activityHash = fragment.getActivity().hashCode();
        release(activityHash);
    }

    /**
     * True only if every current plugin accepts the current video. Because &= keeps evaluating
     * after a refusal, each plugin is asked; an empty plugin list yields true.
     */
    public boolean canExit() {
        boolean result = true;
        for (GuideControllerView plugin : plugins) {
            result &= plugin.isReadyToPlay(getCurrentVideo());
        }
        return result;
    }

    /**
     * The activity doubles as the Context, so this is null before attach and after release.
     */
    public Context getContext() {
        return activity;
    }

    @Override
    public void playItem(VideoItem video, String previousTag) {
    }

    @Override
    public void stopVideo() {
        playerState.stopCurrent();
    }

    @Override
    public void onEnterFullscreen() {
        playerCore.onShowController(getCurrentVideo(), fullscreen);
    }

    @Override
    public void onExitFullscreen() {
        playerCore.onHideController(getCurrentVideo(), fullscreen);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onShareClick() {
    }

    /**
     * The item listener hears of the change before the plugins are told to enter fullscreen.
     */
    @Override
    public void enterFullScreen() {
        if (stateListener != null) {
            stateListener.onItemChanged(getCurrentVideo());
        }
        for (GuideControllerView plugin : plugins) {
            plugin.onEnterFullscreen(getCurrentVideo(), fullscreen);
        }
    }

    @Override
    public void exitFullScreen() {
        if (stateListener != null) {
            stateListener.onItemMoved(getCurrentVideo());
        }
        for (GuideControllerView plugin : plugins) {
            plugin.onExitFullscreen(getCurrentVideo(), fullscreen);
        }
    }

    @Override
    public boolean isTouching() {
        return false;
    }

    @Override
    public void backward() {
    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void enterFloat(Activity activity, View view, View controls, int width, int height, VideoItem video) {
    }

    @Override
    public void seekTo(long position) {

    }

    @Override
    public void setBufferProgress(long position) {

    }

    /**
     * Uses the no-argument release, which only hides the player view and resets the plugins;
     * caches, listeners and references stay in place.
     */
    @Override
    public void onPauseClick() {
        ended = true;
        release();
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Pushes the orientation stored by setOrientation to the player and every plugin.
     */
    @Override
    public void onBackPress() {
        ended = false;
        playerCore.onPositionChanged(orientation);
        for (GuideControllerView plugin : plugins) {
            plugin.resetProgress(orientation);
        }
    }

    /**
     * forward() runs first so a force-stopped player leaves fullscreen before completion is
     * reported. Then the wake lock is released and plugins detach before the listeners get onStop.
     */
    @Override
    public void stop() {
        forward();
        playerState.releaseWakeLock();
        playerCore.onPlaybackCompleted();
        for (GuideControllerView plugin : plugins) {
            plugin.onDetach();
        }
        if (playerListener != null) {
            playerListener.onStop(getCurrentVideo());
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onStop(getCurrentVideo());
            }
        }
    }

    @Override
    public void refreshUi() {
        if (playerListener != null) {
            playerListener.onLoadComplete(getCurrentVideo());
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onLoadComplete(getCurrentVideo());
            }
        }
    }

    @Override
    public void play() {
        playerCore.updateCoverColor(getCurrentVideo());
        for (GuideControllerView plugin : plugins) {
            plugin.onPlaying(getCurrentVideo());
        }
        if (playerListener != null) {
            playerListener.onPlaying(getCurrentVideo());
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onPlaying(getCurrentVideo());
            }
        }
    }

    /**
     * Acts only while the shared state is preparing, so a load callback arriving after a stop is
     * ignored.
     */
    @Override
    public void onLoaded() {
        if (playerState.isPreparing()) {
            hideControls();
            // Tag and PREPARED state are set before any notification, so plugins and listeners
            // already see the prepared state; refreshUi then sends onLoadComplete.
            playerState.setTag(getCurrentVideo().getId());
            playerState.setState(VideoPlaybackController.PlayerState.PREPARED);
            playerState.acquireWakeLock();
            if (playerCore != null) {
                playerCore.showTextureView();
            }
            for (GuideControllerView plugin : plugins) {
                plugin.onPrepared();
            }
            if (playerListener != null) {
                playerListener.onPrepared(getCurrentVideo());
            }
            if (playerListeners != null) {
                for (VideoEventListener listener : playerListeners) {
                    listener.onPrepared(getCurrentVideo());
                }
            }
            refreshUi();
        }
    }

    /**
     * Clears stopped so later re-attaches can resume, keeps the screen awake and starts the 3000
     * ms hide countdown.
     */
    @Override
    public void start() {
        stopped = false;
        playerState.acquireWakeLock();
        playerCore.bindSurface(getCurrentVideo());
        scheduleHide(HIDE_TIMEOUT_MS);
        for (GuideControllerView plugin : plugins) {
            plugin.onPlayStart(getCurrentVideo());
        }
        if (playerListener != null) {
            playerListener.onPlayStart(getCurrentVideo());
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onPlayStart(getCurrentVideo());
            }
        }
    }

    /**
     * scheduleHide(0) cancels any pending hide without posting a new one and shows the plugins
     * with timer 0.
     */
    @Override
    public void pause() {
        stopped = true;
        playerState.releaseWakeLock();
        playerCore.onPlayerPaused();

        scheduleHide(0);
        for (GuideControllerView plugin : plugins) {
            plugin.onPaused();
        }
        if (playerListener != null) {
            playerListener.onPaused(getCurrentVideo());
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onPaused(getCurrentVideo());
            }
        }
    }

    /**
     * VR_FULL videos show the controls. The tag is cleared and the wake lock released until
     * onLoaded sets them again.
     */
    @Override
    public void onLoading() {
        if (getCurrentVideo().getType() == VideoItem.AdRecordType.VR_FULL) {
            showControls();
        }
        playerState.setTag(null);
        playerState.releaseWakeLock();
        playerCore.onPrepareItem(getCurrentVideo());
        for (GuideControllerView plugin : plugins) {
            plugin.onFetching(getCurrentVideo());
        }
        if (playerListener != null) {
            playerListener.onLoadStart(getCurrentVideo());
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onLoadStart(getCurrentVideo());
            }
        }
    }

    @Override
    public void setMargin(int percent, int buffer) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void release() {
        playerCore.onHide();
        for (GuideControllerView plugin : plugins) {
            plugin.resetView();
        }
    }

    @Override
    public void showComplete() {
    }

    @Override
    public void showAll() {
        playerState.stopCurrent();
    }

    @Override
    public void lockScreen() {
    }

    @Override
    public void unlockScreen() {
    }

    /**
     * Returns early when playback is inactive, when the data source reports isAvailable, or when
     * the current video is an ad; only otherwise does auto-hiding run.
     */
    @Override
    public void onTouchBegin() {
        if (!playerState.isActive()) {
            return;
        }
        if (dataSource.isAvailable() ||
                getCurrentVideo().isAd()) {
            return;
        }
        autoHideControls();
    }

    private void autoHideControls() {
        if (!playerState.isActive()) {
            return;
        }
        if (keepVisible) {
            tryResume();
            return;
        }
        scheduleHide(HIDE_TIMEOUT_MS);
    }

    /**
     * Returns false and does nothing unless the shared state is active. The message is obtained
     * first, then pending hides (what = 1) are removed, so at most one is queued; removeMessages
     * does not affect the not-yet-sent message. A timer of 0 queues nothing. Each plugin then gets
     * show(true, timer).
     */
    public boolean scheduleHide(int timer) {
        if (!playerState.isActive()) {
            return false;
        }
        Message message = handler.obtainMessage(1);
        handler.removeMessages(1);
        if (timer != 0) {
            handler.sendMessageDelayed(message, timer);
        }
        for (GuideControllerView plugin : plugins) {
            plugin.show(true, timer);
        }
        return true;
    }

    /**
     * Together the two tests reduce to state == PLAYING; only then are the plugins' controls
     * hidden and true returned. PREPARED and every other state return false with no change.
     */
    public boolean tryResume() {
        VideoPlaybackController.PlayerState currentState = playerState.getState();
        if (currentState != VideoPlaybackController.PlayerState.PREPARED
                && currentState == VideoPlaybackController.PlayerState.PLAYING) {
            for (GuideControllerView plugin : plugins) {
                plugin.setControlsHidden(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showBar() {
        keepVisible = true;
    }

    @Override
    public void hideBar() {
        keepVisible = false;
    }

    @Override
    public void setPlayerListener(VideoEventListener listener) {
        this.playerListener = listener;
    }

    /**
     * The list is created on first use and duplicates are allowed, so a listener added twice gets
     * each event twice.
     */
    @Override
    public void addPlayerListener(VideoEventListener listener) {
        if (playerListeners == null) {
            playerListeners = new ArrayList<>();
        }
        playerListeners.add(listener);
    }

    @Override
    public void removePlayerListener(VideoEventListener listener) {
        if (playerListeners != null) {
            playerListeners.remove(listener);
        }
    }

    /**
     * A real controller is never the empty one that NullPresenter stands for.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Returns the live list, or null if no listener was ever added.
     */
    @Override
    public List<VideoEventListener> getListeners() {
        return playerListeners;
    }

    /**
     * Player and plugins receive 0 as the third progress value; listeners get only progress and
     * play time.
     */
    @Override
    public void updateProgress(long progress, long playTime) {
        playerCore.onDownloadProgress(progress, playTime, 0);
        for (GuideControllerView plugin : plugins) {
            plugin.onProgress(progress, playTime, 0);
        }
        if (playerListener != null) {
            playerListener.onProgress(progress, playTime);
        }
        if (playerListeners != null) {
            for (VideoEventListener listener : playerListeners) {
                listener.onProgress(progress, playTime);
            }
        }
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void onReplay() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setItemListener(ItemEventListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setStateListener(StateListener listener) {

    }

    /**
     * Each branch notifies through onExitFullscreen or onEnterFullscreen and then calls the same
     * player method directly before flipping expanded.
     */
    @Override
    public void toggleScreen() {
        if (expanded) {
            onExitFullscreen();
            playerCore.onHideController(getCurrentVideo(), fullscreen);
            expanded = false;
        } else {
            onEnterFullscreen();
            playerCore.onShowController(getCurrentVideo(), fullscreen);
            expanded = true;
        }
    }

    @Override
    public void attach(Context context) {
        if (fullscreenListener != null) {
            fullscreenListener.onItemRemove(getCurrentVideo());
        }
    }

    /**
     * In any state other than playing or paused, such as preparing, this does nothing.
     */
    @Override
    public void togglePlay() {
        if (playerState.isPlaying()) {
            pause();
        } else if (playerState.isPaused()) {
            start();
        }
    }

    @Override
    public void forward() {
        if (playerState.isForceStop()) {
            // Exit Fullscreen automatically
            onExitFullscreen();
        }
    }

    @Override
    public void setSize(int width, int height) {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void setPadding(int position, int timeProgress) {

    }

    @Override
    public void onSeekEnd() {

    }

    @Override
    public void onTouchEnd() {

    }

    /**
     * The current video is captured before onCloseClick, which unbinds touch and may end playback.
     * The stored touch and controls views and size are then used to re-enter; needsResume makes
     * tryEnterFloat skip the canExit check.
     */
    @Override
    public void bindActivity(Activity activity) {
        needsResume = true;
        VideoItem video = getCurrentVideo();
        onCloseClick();
        tryEnterFloat(activity, touchView, controlsView, width, height, video);
        if (fullscreenListener != null) {
            fullscreenListener.onItemRemove(video);
        }
    }

    /**
     * Returns false with no changes if the touch view, video or float view is null. After setup,
     * when not resuming, a refusal from any plugin hides the controls, sends onPlayBlocked and
     * returns false with the player already bound. On success the state is reset to IDLE before
     * play() notifies everyone.
     */
    @Override
    public boolean tryEnterFloat(Activity activity, View touch, View controls, int width, int height, VideoItem video) {
        if (touch == null) {
            return false;
        }
        if (video == null) {
            return false;
        }
        if (floatView == null) {
            return false;
        }
        bindDispatchTouch();
        showControls();
        controlsView = controls;
        ended = false;
        this.width = width;
        this.height = height;
        setupPlayer(activity, touch, width, height, video);
        if (!needsResume) {
            if (!canExit()) {
                hideControls();
                for (GuideControllerView controller : plugins) {
                    controller.onPlayBlocked();
                }
                return false;
            }
        }
        needsResume = false;
        showControls();
        for (GuideControllerView controller : plugins) {
            controller.onPrepareStart();
        }
        playerCore.onStartItem(video);
        for (GuideControllerView controller : plugins) {
            controller.onVideoSwitched(video);
        }
        playerState.setState(VideoPlaybackController.PlayerState.IDLE);
        play();
        return true;
    }

    /**
     * Order matters: the current video is set before the player and plugins are picked by its
     * type. touchView is assigned before bindTouch. The float view receives the player and plugins
     * only after both are chosen.
     */
    protected void setupPlayer(Activity activity, View touchView, int width, int height, VideoItem video) {
        if (dataSource.isAvailable()) {
            dataSource = new DefaultVideoQueue(video);            // Load a single video
        }
        dataSource.setCurrent(video);
        ensurePlayer(activity, video);
        ensurePlugins(activity, video);
        this.touchView = touchView;
        bindTouch();
        notifyViewAttached();

        floatView.setVideoView(playerCore);
        floatView.setOverlayViews(plugins);
        floatView.attachThumbnail(touchView, width, height);
    }

    /**
     * One player per AdRecordType is created lazily using the width and height fields. The cast
     * requires the player to be a View whose layout params are already FrameLayout.LayoutParams.
     */
    private void ensurePlayer(Activity activity, VideoItem video) {
        if (!playerCache.containsKey(video.getType())) {
            PlayerViewCallback player = VideoPlayerFactory.create(activity, video.getType(), width, height, this);
            playerCache.put(video.getType(), player);
        }
        playerCore = playerCache.get(video.getType());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((View) playerCore).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ((View) playerCore).setLayoutParams(layoutParams);
    }

    /**
     * Like ensurePlayer, with the same View and FrameLayout.LayoutParams requirement for each
     * plugin; plugins now points at the cached list itself.
     */
    private void ensurePlugins(Activity activity, VideoItem video) {
        if (!pluginCache.containsKey(video.getType())) {
            List<GuideControllerView> componentList = ControllerFactory.create(activity, video.getType(), width, height, this);
            pluginCache.put(video.getType(), componentList);
        }
        plugins = pluginCache.get(video.getType());
        for (GuideControllerView guide : plugins) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((View) guide).getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ((View) guide).setLayoutParams(layoutParams);
        }
    }

    public void showControls() {
        if (controlsView != null) {
            controlsView.setVisibility(View.VISIBLE);
        }
    }

    private void hideControls() {
        if (controlsView != null) {
            controlsView.setVisibility(View.GONE);
        }
    }

    /**
     * The view teardown always runs. The switch to VR_END, the wake-lock release, the tag reset
     * and the completion callbacks happen only when the shared state is active.
     */
    @Override
    public void onCloseClick() {
        showControls();
        unbindTouch();
        if (playerCore != null) {
            playerCore.hidePlayerView();
        }
        for (GuideControllerView plugin : plugins) {
            plugin.hide();
        }
        if (playerState.isActive()) {
            playerState.setState(VideoPlaybackController.PlayerState.VR_END);
            playerState.releaseWakeLock();
            playerState.setTag(null);
            if (playerCore != null) {
                playerCore.onPlaybackCompleted();
            }
            for (GuideControllerView plugin : plugins) {
                plugin.onDetach();
            }
        }
    }

    /**
     * Performs the view half of onCloseClick only; controls visibility and the shared state are
     * left unchanged.
     */
    @Override
    public void toggleLock() {
        unbindTouch();
        if (playerCore != null) {
            playerCore.hidePlayerView();
        }
        for (GuideControllerView plugin : plugins) {
            plugin.hide();
        }
    }

    public void notifyViewAttached() {
        if (playerCore != null) {
            playerCore.showPlayerView();
        }
        for (GuideControllerView plugin : plugins) {
            plugin.onLoadStart();
        }
    }

    public boolean isOnTop() {
        return false;
    }

    @Override
    public long getPlaybackTime() {
        return 0;
    }

    @Override
    public void setSeekPosition(long position) {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * Only PullToRefreshListView instances are forwarded, and floatView must already be set.
     */
    @Override
    public void setRefreshView(PullToRefreshBase view) {
        if (view instanceof PullToRefreshListView) {
            floatView.attachListView((PullToRefreshListView) view);
        }
    }

    @Override
    public void onFullScreen() {
        if (clickListener != null) {
            clickListener.onClick(getCurrentVideo());
        }
    }

    @Override
    public void onResumeClick() {

    }

    @Override
    public void onRotate() {

    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setAddListener(ItemAddListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void setPlaylist(List<VideoItem> playlist) {

    }

    @Override
    public void setCurrentItem(VideoItem startVideo) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setFilter(ItemFilter adListener) {

    }

    @Override
    public void addItemListener(ItemListener bufferListener) {

    }

    @Override
    public void setShareItemListener(VideoShareControllerView.OnVideoShareItemClickListener onItemClickListener) {

    }

    /**
     * A new FloatTouchListener is installed on each bind, replacing any previous one on that view.
     */
    private void bindTouch() {
        if (touchView != null) {
            touchView.setOnTouchListener(new FloatTouchListener(this));
        }
    }

    private void unbindTouch() {
        if (touchView != null) {
            touchView.setOnTouchListener(null);
        }
    }

    private void bindDispatchTouch() {
        if (floatView != null) {
            floatView.setOnDispatchTouchEvent(new FloatDispatchTouchListener(this));
        }
    }

    protected VideoItem getCurrentVideo() {
        return dataSource.getCurrent();
    }

    /**
     * As an inner class it reads playerCore and plugins at event time, so it picks up the swaps
     * made by ensurePlayer and ensurePlugins.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            playerCore.onUserTouch(event);
            for (GuideControllerView plugin : plugins) {
                plugin.onDoubleTap(event);
            }
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            playerCore.performControllerAction();
            for (GuideControllerView plugin : plugins) {
                plugin.onSingleTap();
            }
            return super.onSingleTapConfirmed(event);
        }
    }
}
