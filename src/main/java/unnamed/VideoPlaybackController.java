/*
 * Coordinates inline video playback for the whole process. Activities and Fragments register maps
 * from video type to NetworkMonitor presenter, keyed by the host's hashCode. The controller makes
 * one presenter current, hands it to VideoPlayer as the player core, and forwards start, switch,
 * stop and fullscreen requests to it. A single IMediaPlayer is created lazily, and its lifecycle
 * is tracked in mState, which canAutoPlay, togglePause and isTagMatch read. Per-host caches keep
 * the last presenter, the last played id, recorded positions and the views shown or hidden with
 * the player. A SWITCHING state set by togglePause keeps the current presenter through a detach,
 * so resumeOrStart can continue it in the next host.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.view.FloatView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.VideoItem.AdRecordType;
import unnamed.VideoFactory.VideoSession;
import unnamed.VideoFactory.VideoType;

public class VideoPlaybackController implements FloatViewAttacher {
    public static final String TAG = VideoPlaybackController.class.getSimpleName();

    /**
     * mActivityId is the hash of the current Activity and is also set when a Fragment attaches;
     * mHostId is the hash of whichever Activity or Fragment attached last, and it keys most
     * per-host caches.
     */
    private Integer mActivityId;
    private Integer mHostId;
    public boolean mAutoPlay;
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Cleared whenever prepareStart or switchPlayback starts a video.
     */
    public boolean mNeedsRefresh = false;
    /** Set by the presenter: true after the user paused, false once a new video is fetched. */
    public boolean userPaused = false;
    private boolean mDebuggable;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Target stored by setPlaybackTarget, replayed once and then cleared by
     * resumePlaybackIfNeeded.
     */
    Activity mActivity;
    View mVideoView;
    View mControlView;
    int mAnchorX = 0;
    int mAnchorY = 0;
    VideoItem mCurrentVideo = VideoItemFactory.getInstance();
    private boolean mMuted;
    /**
     * Read by isCurrentTag and kept separate from mCurrentTag, which setTag writes.
     */
    private String mCurrentKey;
    /**
     * Set to true on each plain attach and cleared by disableAutoResume; resumePlaybackIfNeeded
     * does nothing while it is false.
     */
    private boolean mAutoResume = true;

    /**
     * States recorded through setState; isActive, isBusy and the other is- methods test for groups
     * of them.
     */
    public enum PlayerState {
        UNKNOWN, IDLE, FETCHING, PREPARING, PREPARED,
        PLAYING, RENDER_PAUSED, SWITCHING, PAUSED,
        COMPLETE, END, ERROR, RESETING, RELEASING, VR_END,
    }

    /**
     * createPlayer builds the IJK player for IJK_PLAYER and for every value other than
     * ANDROID_PLAYER, so VR_PLAYER also gets an IjkMediaPlayer.
     */
    public enum PlayerType {
        IJK_PLAYER, ANDROID_PLAYER, VR_PLAYER
    }

    /**
     * Keyed by Activity hash: true after setPlaybackTarget stored a target for that Activity,
     * false once resumePlaybackIfNeeded replayed it.
     */
    private SparseArray<Boolean> mVisibleMap = new SparseArray<>(2);

    /**
     * Keyed by host hash: the type-to-presenter map registered by the session overloads of
     * attachToActivity and attachToFragment.
     */
    private SparseArray<Map<VideoType, NetworkMonitor>> mPresenterMap =
            new SparseArray<>();

    /**
     * The map in use. It can be a fresh, unregistered empty map when getPresenterMap found nothing
     * for the host.
     */
    private Map<VideoType, NetworkMonitor> mPresenters =
            new HashMap<>();

    /**
     * Keyed by host hash: the presenter last made current there, which choosePresenter restores on
     * attach.
     */
    private SparseArray<NetworkMonitor> mCachedPresenters = new SparseArray<>();

    private String mCurrentTag;

    /**
     * Keyed by host hash: the id last passed to setTag while that host was current, compared by
     * isTagMatch.
     */
    private SparseArray<String> mCachedTags = new SparseArray<>();

    /**
     * Starts as NullPresenter and falls back to it on reset, so the forwarding methods call it
     * without a null check.
     */
    private NetworkMonitor mCurrentPresenter = NullPresenter.getInstance();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VideoPlaybackController sInstance;

    private PlayerState mState;
    /**
     * Holds at most one entry: the state under the host that was current at the last setState.
     */
    private SparseArray<PlayerState> mStates = new SparseArray<>();
    private IMediaPlayer mMediaPlayer = null;
    private AudioManager mAudioManager;
    private boolean mAudioFocused = false;
    private boolean mForceStop = false;
    private boolean mDisableSwitch = false;
    private boolean mPendingRetry = false;
    private boolean mFullscreen = false;
    /**
     * State in force before togglePause entered SWITCHING; resumeOrStart restores it.
     */
    private PlayerState mPreSwitchState;

    /**
     * Keyed by host hash: videos stored by recordVideo, searched by id to restore playback
     * positions.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Set<VideoItem>> mVideoSets =
            new HashMap<>();

    /**
     * Views that showViews and hideViews act on; each plain attach refills them from the per-host
     * registrations below.
     */
    private Set<View> mVisibleViews = new HashSet<>(4);
    private Set<View> mHiddenViews = new HashSet<>(4);

    /**
     * View registrations keyed by Activity hash; the fragment arrays are keyed by Activity hash
     * first, then by Fragment hash.
     */
    private SparseArray<Set<View>> mActivityViews =
            new SparseArray<>();
    private SparseArray<Set<View>> mActivityOverlayViews =
            new SparseArray<>();
    private SparseArray<SparseArray<Set<View>>> mFragmentViews =
            new SparseArray<>();
    private SparseArray<SparseArray<Set<View>>> mFragmentOverlayViews =
            new SparseArray<>();

    private boolean mPendingSwitch = false;

    /**
     * Only a permanent focus loss stops playback; a transient loss or a gain is only logged.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            log("onAudioFocusChange:" + focusChange);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                log("AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                log("AUDIOFOCUS_GAIN");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                log("AUDIOFOCUS_LOSS");
                stopCurrent();
            }
        }
    };

    public static VideoPlaybackController getInstance() {
        if (sInstance == null) {
            synchronized (VideoPlaybackController.class) {
                if (sInstance == null) {
                    sInstance = new VideoPlaybackController();
                }
            }
        }

        return sInstance;
    }

    private VideoPlaybackController() {
    }

    /**
     * Always false for the controller itself; startVideo treats a presenter whose isAvailable is
     * true as unusable.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }


    /**
     * Read from PrefStorage once when the singleton is built, with true as the default;
     * setContinuousPlay updates both the field and the preference.
     */
    private boolean mContinuousPlayFlag =
            PrefStorage.getBoolean("continuous_play_video", true);

    public boolean isContinuousPlay() {
        return mContinuousPlayFlag;
    }

    public void setContinuousPlay(boolean continuous) {
        mContinuousPlayFlag = continuous;
        PrefStorage.putBoolean("continuous_play_video", continuous);
    }

    public void init(Context context) {
        VideoManager.init(context);
        mDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }


    /**
     * Registers this Activity's presenters and replaces any map already stored for its hash. A
     * later session with the same type replaces an earlier one, and a null array yields an empty
     * map. The cached tag is dropped, so isTagMatch cannot match an id from before. Each presenter
     * is then attached with an empty session array.
     */
    @Override
    public void attachToActivity(Activity activity, FloatView floatView,
                                 VideoSession... sessions) {
        mHostId = activity.hashCode();
        mActivityId = mHostId;
        mCachedTags.remove(mHostId);

        Map<VideoType, NetworkMonitor> presenterMap =
                new HashMap<>();

        if (sessions != null) {
            for (VideoSession session : sessions) {
                presenterMap.put(session.type,
                        session.controller);
            }
        }

        mPresenterMap.put(mHostId, presenterMap);
        mPresenters = getPresenterMap(mHostId);

        for (NetworkMonitor presenter : mPresenters.values()) {
            presenter.attachToActivity(activity, floatView, new VideoSession[0]);
        }
    }

    /**
     * Makes this Activity the current host. It picks a presenter through choosePresenter, points
     * VideoPlayer at it and refills the view sets from this Activity's registrations. The
     * presenter is attached only when it belongs to this host's map; otherwise resetPresenter
     * drops it, unless a switch is in progress.
     */
    @Override
    public void attachToActivity(Activity activity) {
        mAutoResume = true;
        mHostId = activity.hashCode();
        mActivityId = mHostId;
        mCurrentPresenter = choosePresenter();
        mPresenters = getPresenterMap(mHostId);
        VideoPlayer.getInstance().setPlayerCore(mCurrentPresenter);

        // Cleared first so that views from the previous host are not toggled together with this
        // one.
        mVisibleViews.clear();
        mHiddenViews.clear();

        Set<View> views = mActivityViews.get(mHostId);
        if (views != null) {
            mVisibleViews.addAll(views);
        }

        views = mActivityOverlayViews.get(mHostId);

        if (views != null) {
            mHiddenViews.addAll(views);
        }

        if (!mCurrentPresenter.isAvailable()
                && mPresenters.containsValue(mCurrentPresenter)) {
            // the presenter is not null and we all set
            mCurrentPresenter.attachToActivity(activity);
        } else {
            resetPresenter();
        }
    }

    /**
     * Forwards the detach and then resets the presenter; during SWITCHING resetPresenter keeps it,
     * so resumeOrStart can carry it to the next host.
     */
    @Override
    public void detachFromActivity(Activity activity) {
        mCurrentPresenter.detachFromActivity(activity);
        resetPresenter();
        mVisibleViews.clear();
        mHiddenViews.clear();
    }

    /**
     * Drops everything cached for this Activity's hash. The cached presenter is stopped, each
     * registered presenter is told to remove itself, and the views, tag and recorded videos for
     * the hash are discarded.
     */
    @Override
    public void removeFromActivity(Activity activity) {
        int hostId = activity.hashCode();
        NetworkMonitor presenter = mCachedPresenters.get(hostId);
        mCachedPresenters.remove(hostId);
        if (presenter != null) {
            presenter.stop();
        }
        Map<VideoType, NetworkMonitor> presenters
                = mPresenterMap.get(hostId);
        mPresenterMap.remove(hostId);

        if (presenters != null) {
            for (NetworkMonitor item : presenters.values()) {
                item.removeFromActivity(activity);
            }
        }
        // Identity check: the in-use map is cleared only when it is the one just unregistered.
        if (mPresenters == presenters) {
            mPresenters.clear();
        }

        // VideoPlayer keeps its core when a different host is current.
        if (hostId == mHostId) {
            VideoPlayer.getInstance().resetPlayerCore();
        }

        mActivityViews.remove(hostId);
        mActivityOverlayViews.remove(hostId);
        mCachedTags.remove(hostId);
        mVideoSets.remove(hostId);
    }

    /**
     * Works like the Activity overload but keys everything by the Fragment hash; mActivityId is
     * left unchanged.
     */
    @Override
    public void attachToFragment(Fragment fragment, FloatView floatView,
                                 VideoSession... sessions) {

        mHostId = fragment.hashCode();
        mCachedTags.remove(mHostId);
        Map<VideoType, NetworkMonitor> presenterMap =
                new HashMap<>(2);

        if (sessions != null) {
            for (VideoSession session : sessions) {
                presenterMap.put(session.type,
                        session.controller);
            }
        }

        mPresenterMap.put(mHostId, presenterMap);
        mPresenters = getPresenterMap(mHostId);
        for (NetworkMonitor presenter : mPresenters.values()) {
            presenter.attachToFragment(fragment, floatView, new VideoSession[0]);
        }
    }

    /**
     * Works like the Activity overload, but the visible set merges the Fragment's views with its
     * Activity's, and the hidden set merges the Fragment's overlay views with its Activity's, all
     * looked up under the Activity hash.
     */
    @Override
    public void attachToFragment(Fragment fragment) {
        mAutoResume = true;
        if (fragment.getActivity() != null) {
            mActivityId = fragment.getActivity().hashCode();
        }
        mHostId = fragment.hashCode();
        mCurrentPresenter = choosePresenter();

        Integer activityId = fragment.getActivity().hashCode();
        mPresenters = getPresenterMap(mHostId);
        VideoPlayer.getInstance().setPlayerCore(mCurrentPresenter);
        mVisibleViews.clear();
        mHiddenViews.clear();

        SparseArray<Set<View>> viewArray = mFragmentViews.get(activityId);

        if (viewArray != null) {
            Set<View> views = viewArray.get(mHostId);
            if (views != null) {
                mVisibleViews.addAll(views);
            }
        }
        Set<View> views = mActivityViews.get(activityId);
        if (views != null) {
            mVisibleViews.addAll(views);
        }
        viewArray = mFragmentOverlayViews.get(activityId);
        if (viewArray != null) {
            views = viewArray.get(mHostId);
            if (views != null) {
                mHiddenViews.addAll(views);
            }
        }

        views = mActivityOverlayViews.get(activityId);
        if (views != null) {
            mHiddenViews.addAll(views);
        }

        if (!mCurrentPresenter.isAvailable()
                && mPresenters.containsValue(mCurrentPresenter)) {
            // the presenter is not null and we all set
            mCurrentPresenter.attachToFragment(fragment);
        } else {
            resetPresenter();
        }
    }

    @Override
    public void detachFromFragment(Fragment fragment) {
        mCurrentPresenter.detachFromFragment(fragment);
        resetPresenter();
        mVisibleViews.clear();
        mHiddenViews.clear();
    }

    @Override
    public void removeFromFragment(Fragment fragment) {
        int hostId = fragment.hashCode();
        NetworkMonitor presenter = mCachedPresenters.get(hostId);
        mCachedPresenters.remove(hostId);
        if (presenter != null) {
            presenter.stop();
        }

        Map<VideoType, NetworkMonitor> presenters
                = mPresenterMap.get(hostId);
        mPresenterMap.remove(hostId);
        if (presenters != null) {
            for (NetworkMonitor item : presenters.values()) {
                item.removeFromFragment(fragment);
            }
        }

        if (mPresenters == presenters) {
            mPresenters.clear();
        }

        if (hostId == mHostId) {
            VideoPlayer.getInstance().resetPlayerCore();
        }

        // The fragment view arrays are keyed by Activity hash, so this removes them for every
        // Fragment of that Activity, not only this one.
        mFragmentViews.remove(fragment.getActivity().hashCode());
        mFragmentOverlayViews.remove(fragment.getActivity().hashCode());
        mCachedTags.remove(hostId);
        mVideoSets.remove(hostId);
    }

    // While switching, the current presenter is carried over to the new host.
    private NetworkMonitor choosePresenter() {
        NetworkMonitor presenter;
        if (isSwitching() && !(mCurrentPresenter instanceof NullPresenter)) {
            presenter = mCurrentPresenter;
        } else {
            // Outside a switch, the host's cached presenter is used, or NullPresenter when none
            // was saved.
            presenter = mCachedPresenters.get(mHostId);
            if (presenter == null) {
                presenter = NullPresenter.getInstance();
            }
        }
        return presenter;
    }

    /**
     * When the host registered nothing, returns a new empty map that is not stored, so changes to
     * it never reach mPresenterMap.
     */
    private Map<VideoType, NetworkMonitor> getPresenterMap(int key) {
        Map<VideoType, NetworkMonitor> map = mPresenterMap.get(key);

        if (map == null) {
            map = new HashMap<>();
        }

        return map;
    }

    /**
     * Needs the session overload of attachToActivity to have run for this Activity first;
     * otherwise it throws NullPointerException.
     */
    public void attachView(Activity activity, FloatView container) {
        Map<VideoType, NetworkMonitor> map =
                mPresenterMap.get(activity.hashCode());

        if (map != null) {
            for (NetworkMonitor presenter : map.values()) {
                presenter.setFloatView(container);
            }
        } else {
            throw new NullPointerException
                    ("\u8bf7\u5728create presenter\u4e4b\u540e\u8c03\u7528\u8be5\u65b9\u6cd5");
        }
    }

    /**
     * Looks only in the map in use and returns null for a type that is missing, unlike
     * findPresenter.
     */
    public NetworkMonitor getPresenter(VideoType type) {
        return mPresenters.get(type);
    }

    /**
     * Builds the player for the requested type, resets it and records IDLE; the new instance is
     * both stored in mMediaPlayer and returned.
     */
    IMediaPlayer createPlayer(VideoPlaybackController.PlayerType playerType) {
        switch (playerType) {
            case IJK_PLAYER:
                createIjkPlayer();
                break;
            case ANDROID_PLAYER:
                createAndroidPlayer();
                break;
            default:
                createIjkPlayer();
                break;
        }
        mMediaPlayer.reset();
        setState(PlayerState.IDLE);
        return mMediaPlayer;
    }

    private synchronized IMediaPlayer getOrCreatePlayer
            (PlayerType playerType) {
        if (mMediaPlayer == null) {
            mMediaPlayer = createPlayer(playerType);
        }
        return mMediaPlayer;
    }

    /**
     * Creates an IJK player on first use, so mute, unmute and releasePlayer can bring a player
     * into existence.
     */
    public synchronized IMediaPlayer getPlayer() {
        if (mMediaPlayer == null) {
            getOrCreatePlayer(PlayerType.IJK_PLAYER);
        }

        return mMediaPlayer;
    }

    /**
     * Falls back to the platform MediaPlayer wrapper when the native IJK library cannot be linked.
     */
    private void createIjkPlayer() {
        try {
            mMediaPlayer = new IjkMediaPlayer();
        } catch (UnsatisfiedLinkError e) {
            createAndroidPlayer();
        }
    }

    private void createAndroidPlayer() {
        mMediaPlayer = new AndroidMediaPlayer();
    }

    /**
     * Only stores the target and marks the Activity in mVisibleMap; resumePlaybackIfNeeded starts
     * it later. Returns true in every case.
     */
    public boolean setPlaybackTarget(Activity activity, View videoView,
                                     View controlView, int anchorX,
                                     int anchor, VideoItem video) {
        mActivity = activity;
        mVideoView = videoView;
        mControlView = controlView;
        mAnchorX = anchorX;
        mAnchorY = anchor;
        mCurrentVideo = video;
        if (activity != null) {
            mVisibleMap.put(activity.hashCode(), true);
        }
        return true;
    }

    /**
     * Replays the stored target once. It needs the flag set by setPlaybackTarget, auto-resume
     * turned on, the Activity being the current one, and the video view visible. Afterwards the
     * target is cleared and the flag set to false, so a second call does nothing.
     */
    public void resumePlaybackIfNeeded(Activity activity) {
        Boolean visible = mVisibleMap.get(activity.hashCode());
        if (visible != null) {
            if (visible && mAutoResume && mActivityId == activity.hashCode()) {
                if (ViewVisibilityHelper.isVisible(mVideoView)) {
                    startPlayback(activity, mVideoView, mControlView,
                            mAnchorX, mAnchorY, mCurrentVideo);

                    mActivity = null;
                    mVideoView = null;
                    mControlView = null;
                    mAnchorX = 0;
                    mAnchorY = 0;
                    mCurrentVideo = VideoItemFactory.getInstance();
                    mVisibleMap.put(activity.hashCode(), false);
                }
            }
        }
    }

    /**
     * prepareStart stops the old video and makes a presenter current; that presenter is then asked
     * to enter float with the target. Returns false when either step declines.
     */
    public boolean startPlayback(Activity activity, View videoView,
                                 View controlView, int anchorX,
                                 int anchor, VideoItem video) {
        boolean result = false;
        if (prepareStart(activity, videoView, controlView, anchorX, anchor, video)) {
            result = mCurrentPresenter.tryEnterFloat(activity, videoView, controlView,
                    anchorX, anchor, video);
        }

        return result;
    }

    private boolean prepareStart(Activity activity, View videoView,
                                 View controlView, int anchorX, int anchor,
                                 VideoItem video) {
        // stopCurrent runs here and again inside startVideo, both times on the presenter that was
        // current before.
        if (canAutoPlay(anchor, video)) {
            stopCurrent();
            if (startVideo(video)) {
                mNeedsRefresh = false;
                // The tag and the per-host cached tag are set only after a presenter accepted the
                // video, so isTagMatch sees this id only after a real start.
                setTag(video.getId());
                mFullscreen = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the video to a new target with the existing presenter. No new presenter is chosen and
     * stopCurrent is not called; the presenter's video is stopped only while isBusy holds.
     */
    public boolean switchPlayback(Activity activity, View videoView, View controlView,
                                  int anchorX, int anchor, VideoItem video) {
        boolean result = false;

        if (canAutoPlay(anchor, video)) {
            if (isBusy()) {
                mCurrentPresenter.stopVideo();
            }
            mNeedsRefresh = false;
            setTag(video.getId());
            result = mCurrentPresenter.tryEnterFloat(activity, videoView, controlView, anchorX, anchor, video);
        }

        return result;
    }

    /**
     * Returns false when the chosen presenter reports isAvailable as true, leaving it as
     * mCurrentPresenter. Otherwise it restores a saved position if this host recorded the id,
     * caches the presenter for the host and, unless it is a FloatVideoController, makes it the
     * VideoPlayer core.
     */
    private boolean startVideo(VideoItem video) {
        stopCurrent();
        mCurrentPresenter = choosePresenterFor(video.getType());
        if (mCurrentPresenter.isAvailable()) {
            return false;
        }
        if (containsVideo(video)) {
            mCurrentPresenter.setSeekPosition(getSavedPosition(video));
        }

        saveCurrentPresenter();
        if (!(mCurrentPresenter instanceof FloatVideoController)) {
            VideoPlayer.getInstance().setPlayerCore(mCurrentPresenter);
        }

        return true;
    }


    /**
     * VR and VR_FULL map to VR_VIDEO, ARTICLE_STICK and ARTICLE_SCROLL to CONTINUOUS_VIDEO, and
     * every other type to NORMAL_VIDEO; findPresenter gives NullPresenter when the host has no
     * presenter for that type.
     */
    private NetworkMonitor choosePresenterFor(AdRecordType adType) {
        NetworkMonitor presenter;
        if (adType == AdRecordType.VR || adType == AdRecordType.VR_FULL) {
            presenter = findPresenter(VideoType.VR_VIDEO);
        } else if (adType == AdRecordType.ARTICLE_STICK || adType == AdRecordType.ARTICLE_SCROLL) {
            presenter = findPresenter(VideoType.CONTINUOUS_VIDEO);
        } else {
            presenter = findPresenter(VideoType.NORMAL_VIDEO);
        }
        return presenter;
    }

    /**
     * Matches by id only, and only among the current host's recorded videos.
     */
    private boolean containsVideo(VideoItem video) {
        Set<VideoItem> videos = mVideoSets.get(mHostId);
        if (videos != null) {
            for (VideoItem item : videos) {
                if (TextUtils.equals(video.getId(), item.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Example: a recorded item with the same id stopped at 42000 gives 42000, but gives 0 if it is
     * finished, so a completed video starts over; an id that was never recorded also gives 0.
     */
    private long getSavedPosition(VideoItem video) {
        long position = 0;
        Set<VideoItem> videos = mVideoSets.get(mHostId);

        if (videos != null) {
            for (VideoItem item : videos) {
                if (TextUtils.equals(video.getId(), item.getId())) {
                    if (item.isFinished()) {
                        position = 0;
                    } else {
                        position = item.getPosition();
                    }
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Every condition must hold: the video's isAvailable is false, the host has at least one
     * presenter, the anchor is not below the screen, an auto-play video does not interrupt media
     * that is playing or paused, and the id is not the host's cached tag while the player is busy.
     * Example: anchor 2000 on a screen 1920 high fails.
     */
    private boolean canAutoPlay(int anchor, VideoItem video) {
        return !video.isAvailable()
                && mPresenters.size() != 0
                && anchor <= ScreenUtils.getScreenHeight()
                && !(video.isAutoPlay() && (isPlaying() || isPaused()))
                && !getInstance().isTagMatch(video.getId(), false);
    }

    /**
     * Finds the host key that holds the in-use map and caches the current presenter under it;
     * nothing is cached when mPresenters is an unregistered map from getPresenterMap.
     */
    private void saveCurrentPresenter() {
        int index = mPresenterMap.indexOfValue(mPresenters);
        if (index != -1) {
            mCachedPresenters.put(mPresenterMap.keyAt(index), mCurrentPresenter);
        }
    }

    /**
     * With media playing or paused, no touch in progress and switching allowed, it locks the
     * presenter, saves the state and enters SWITCHING, so the presenter survives a detach and
     * resumeOrStart can continue it. Otherwise the presenter is stopped. Returns whether a switch
     * started.
     */
    public boolean togglePause() {
        boolean result;

        if ((isPlaying() || isPaused()) && !mCurrentPresenter.isTouching() && !mDisableSwitch) {
            mCurrentPresenter.toggleLock();
            mPreSwitchState = mState;
            setState(PlayerState.SWITCHING);
            result = true;
        } else {
            mCurrentPresenter.stop();
            result = false;
        }

        return result;
    }

    /**
     * If the id matches the current tag while a switch is pending, the presenter for the video's
     * type becomes current, the pre-switch state is restored and enterFloat continues without a
     * stop. In every other case it falls back to startPlayback.
     */
    public void resumeOrStart(Activity activity, View videoView, View controlView,
                              int anchorX, int anchor, VideoItem video) {
        if (!video.isAvailable() && mPresenters.size() != 0) {
            if (isSameTag(mCurrentTag, video.getId()) && isSwitching()) {
                mCurrentPresenter = choosePresenterFor(video.getType());
                saveCurrentPresenter();
                if (!(mCurrentPresenter instanceof FloatVideoController)) {
                    VideoPlayer.getInstance().setPlayerCore(mCurrentPresenter);
                }
                // Restoring mPreSwitchState ends SWITCHING, so resetPresenter and choosePresenter
                // go back to their normal behavior.
                setState(mPreSwitchState);
                mCurrentPresenter.enterFloat(activity, videoView, controlView,
                        anchorX, anchor, video);
            } else {
                startPlayback(activity, videoView, controlView, anchorX, anchor, video);
            }
        }

    }

    private NetworkMonitor findPresenter(VideoType type) {
        NetworkMonitor presenter = mPresenters.get(type);

        if (presenter == null) {
            presenter = NullPresenter.getInstance();
        }

        return presenter;
    }

    private boolean isSameTag(String tag1, String tag2) {
        return TextUtils.equals(tag1, tag2);
    }

    /**
     * Compares against mCurrentKey, which changes only through setCurrentKey and clearCurrentKey,
     * not against the tag set by setTag.
     */
    public boolean isCurrentTag(String tag) {
        return TextUtils.equals(tag, mCurrentKey);
    }

    public void setCurrentKey(String key) {
        this.mCurrentKey = key;
    }

    public void clearCurrentKey() {
        mCurrentKey = null;
    }

    /**
     * Without a current host only mCurrentTag changes, so isTagMatch does not see the new id.
     */
    public void setTag(String tag) {
        mCurrentTag = tag;
        if (mHostId != null) {
            mCachedTags.put(mHostId, mCurrentTag);
        }
    }

    public boolean isPendingSwitch() {
        return mPendingSwitch;
    }

    public void setPendingSwitch(boolean pendingSwitch) {
        this.mPendingSwitch = pendingSwitch;
    }

    /**
     * Keys the lookup by the Fragment hash, although the helper names its parameter activityId.
     */
    public void setPullToRefresh(Fragment fragment, PullToRefreshBase
            pullToRefreshListView) {
        if (fragment != null) {
            dispatchPullToRefresh(fragment.hashCode(), pullToRefreshListView);
        }
    }

    public void setActivityPullToRefresh(Activity activity,
            PullToRefreshBase pullToRefreshListView) {
        if (activity != null) {
            dispatchPullToRefresh(activity.hashCode(), pullToRefreshListView);
        }
    }

    /**
     * Also replaces mPresenters with that host's map, which changes what getPresenter,
     * findPresenter and canAutoPlay see.
     */
    private void dispatchPullToRefresh(Integer activityId,
            PullToRefreshBase pullToRefreshListView) {
        mPresenters = getPresenterMap(activityId);
        for (NetworkMonitor presenter : mPresenters.values()) {
            presenter.setRefreshView(pullToRefreshListView);
        }
    }

    public void disableAutoResume() {
        mAutoResume = false;
    }

    /**
     * Views build up per Activity hash, and the same view added twice is kept once; the set is put
     * back each time so that a newly created set gets stored.
     */
    public void addActivityView(Activity activity, View view) {
        if (activity != null && view != null) {
            Set<View> set = mActivityViews.get(activity.hashCode());
            if (set == null) {
                set = new HashSet<>(2);
            }

            set.add(view);
            mActivityViews.put(activity.hashCode(), set);
        }
    }

    public void addActivityOverlayView(Activity activity, View view) {
        if (activity != null && view != null) {
            Set<View> set = mActivityOverlayViews.get(activity.hashCode());
            if (set == null) {
                set = new HashSet<>(2);
            }

            set.add(view);
            mActivityOverlayViews.put(activity.hashCode(), set);
        }
    }

    /**
     * Calls fragment.getActivity() to find the outer key, so the Fragment must be attached to an
     * Activity.
     */
    public void addFragmentView(Fragment fragment, View view) {
        if (fragment != null && view != null) {
            Integer activityId = fragment.getActivity().hashCode();
            Integer fragmentId = fragment.hashCode();
            SparseArray<Set<View>> viewArray =
                    mFragmentViews.get(activityId);
            if (viewArray == null) {
                viewArray = new SparseArray<>(2);
            }
            Set<View> set = viewArray.get(fragmentId);
            if (set == null) {
                set = new HashSet<>(2);
            }
            set.add(view);
            viewArray.put(fragmentId, set);
            mFragmentViews.put(activityId, viewArray);
        }

    }

    /**
     * Clears the registrations of every host, not only the current one.
     */
    public void clearVisibleViews() {
        mVisibleViews.clear();
        mActivityViews.clear();
        mFragmentViews.clear();
    }

    public void clearHiddenViews() {
        mHiddenViews.clear();
        mActivityOverlayViews.clear();
        mFragmentOverlayViews.clear();
    }

    /**
     * Both sets are made VISIBLE alike; hideViews makes both GONE.
     */
    public void showViews() {
        for (View view : mVisibleViews) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        for (View view : mHiddenViews) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideViews() {
        for (View view : mVisibleViews) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        for (View view : mHiddenViews) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }


    public void pauseCurrent() {
        mCurrentPresenter.pause();
    }

    /**
     * Each call builds a new lock and drops the reference to any earlier one; the lock times out
     * after 10 * 60 * 1000 = 600000 ms even if releaseWakeLock never runs.
     */
    public void acquireWakeLock() {
        // Lock for 10 minutes
        log("acquire wake lock");
        Context context = VideoManager.getAppContext().getApplicationContext();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ON_AFTER_RELEASE, "VideoLive");
        if (mWakeLock != null) {
            log("acquire wake lock success");
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
    }

    /**
     * Releases the lock only if it is held, logs a failure instead of throwing, and clears the
     * field in either case.
     */
    public synchronized void releaseWakeLock() {
        log("release wake lock");
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                try {
                    log("release wake lock success");
                    mWakeLock.release();
                } catch (Throwable e) {
                    log("releaseWakeLock: " + e.getMessage());
                }
            }
            mWakeLock = null;
        }
    }

    public PlayerState getState() {
        return mState;
    }

    /**
     * While a FloatVideoController is preparing, END and IDLE are ignored. Example: releasePlayer
     * first sets RELEASING, which leaves PREPARING, so its later END and IDLE go through. mStates
     * is cleared each time, so only the current host keeps a state.
     */
    public void setState(PlayerState state) {

        if (mCurrentPresenter instanceof FloatVideoController && isPreparing()) {
            if (state == PlayerState.END || state == PlayerState.IDLE)
                return;
        }
        mState = state;
        mStates.clear();
        mStates.put(mHostId, state);
    }

    /**
     * Returns null for every host except the one that was current at the last setState.
     */
    public PlayerState getStateFor(int id) {
        return mStates.get(id);
    }

    public boolean isPaused() {
        return mState == PlayerState.PAUSED
                || mState == PlayerState.RENDER_PAUSED;
    }

    public boolean isSwitching() {
        return mState == PlayerState.SWITCHING;
    }


    public boolean isPlaying() {
        return mState == PlayerState.PLAYING;
    }

    public boolean isPreparing() {
        return mState == PlayerState.PREPARING;
    }

    public boolean isFetching() {
        return mState == PlayerState.FETCHING;
    }

    /**
     * PREPARING and FETCHING are not counted as active; isBusy adds them.
     */
    public boolean isActive() {
        return mState == PlayerState.PLAYING
                || mState == PlayerState.PAUSED
                || mState == PlayerState.RENDER_PAUSED
                || mState == PlayerState.SWITCHING
                || mState == PlayerState.PREPARED
                || mState == PlayerState.COMPLETE;
    }

    public boolean isBusy() {
        return isActive()
                || isPreparing()
                || isFetching();
    }

    /**
     * The state moves through RELEASING and END to IDLE. When no player exists, getPlayer creates
     * one just to release it. Listeners are cleared and the field is set to null, so the next
     * getPlayer builds a new player.
     */
    public void releasePlayer() {
        setState(PlayerState.RELEASING);
        getPlayer().release();
        setState(PlayerState.END);

        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnBufferingUpdateListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnVideoSizeChangedListener(null);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer = null;
        }

        setState(PlayerState.IDLE);
    }

    /**
     * Maps to the presenter's onExitFullscreen; resumeCurrent is the counterpart and calls
     * onEnterFullscreen.
     */
    public void suspendCurrent() {
        mCurrentPresenter.onExitFullscreen();
    }


    public void resumeCurrent() {
        mCurrentPresenter.onEnterFullscreen();
    }

    /**
     * When force stop is set, the presenter is paused before onCloseClick.
     */
    public void stopCurrent() {
        if (isForceStop()) {
            mCurrentPresenter.pause();
        }

        mCurrentPresenter.onCloseClick();
    }


    /**
     * Skips videos whose isAvailable is true and live videos. Every recorded entry with the same
     * id, in any host, copies the new data; the current host then gets the video added unless it
     * already holds that id.
     */
    public void recordVideo(VideoItem video) {
        if (!video.isAvailable()
                && !video.isLive()) {
            for (Set<VideoItem> set : mVideoSets.values()) {
                for (VideoItem item : set) {
                    if (TextUtils.equals(item.getId(), video.getId())) {
                        item.copyFrom(video);
                    }
                }
            }

            Set<VideoItem> videos = mVideoSets.get(mHostId);
            if (videos == null) {
                videos = new HashSet<>();
                mVideoSets.put(mHostId, videos);
            }

            // Returns as soon as the id is found, so the set never gets a second entry for the
            // same id through this method.
            for (VideoItem item : videos) {
                if (TextUtils.equals(item.getId(), video.getId())) {
                    item.copyFrom(video);
                    return;
                }
            }

            videos.add(video);
        }
    }

    /**
     * Created lazily from the application context and reused on later calls.
     */
    public AudioManager getAudioManager() {
        if (mAudioManager == null) {
            Context context = VideoManager.getAppContext().getApplicationContext();
            mAudioManager = (AudioManager) context.
                    getSystemService(Context.AUDIO_SERVICE);
        }

        return mAudioManager;
    }

    /**
     * Requests permanent focus for the music stream. mAudioFocused becomes true only when the
     * request is granted, and by then getAudioManager has set mAudioManager, which
     * abandonAudioFocus relies on.
     */
    public void requestAudioFocus2() {
        log("request audio focus");
        int result = VideoPlaybackController.getInstance().getAudioManager()
                .requestAudioFocus(mAudioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager
                                .AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            log("request audio focus success");
            mAudioFocused = true;
        }
    }

    /**
     * Does nothing unless an earlier request was granted.
     */
    public void abandonAudioFocus() {
        log("abandon audio focus");
        if (mAudioFocused) {
            log("abandon audio focus success");
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
            mAudioFocused = false;
        }
    }

    /**
     * Sets volume 0 on both channels; if the player rejects the call with IllegalStateException
     * the flag stays unchanged, so a later call tries again.
     */
    public void mute() {
        if (!isMuted()) {
            try {
                getPlayer().setVolume(0, 0);
                mMuted = true;
            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Restores full volume (1, 1) and follows the same rule on failure as mute.
     */
    public void unmute() {
        if (isMuted()) {
            try {
                getPlayer().setVolume(1, 1);
                mMuted = false;
            } catch (IllegalStateException e) {

            }
        }
    }

    public boolean isMuted() {
        return mMuted;
    }

    public boolean hasAudioFocus() {
        return mAudioFocused;
    }

    /**
     * Compares with the current host's cached tag; unless ignoreState is set, a match counts only
     * while isBusy holds. Example: the same id matches in state COMPLETE but not in IDLE.
     */
    public boolean isTagMatch(String tag, boolean ignoreState) {
        boolean result = TextUtils.equals(tag, mCachedTags.get(mHostId));
        if (result && !ignoreState) {
            result = isBusy();
        }

        return result;
    }

    public void clearTags() {
        mCachedTags.clear();
    }

    /**
     * Keeps the presenter during SWITCHING so it can follow the video to the next host.
     */
    public void resetPresenter() {
        if (!isSwitching()) {
            mCurrentPresenter = NullPresenter.getInstance();
        }
    }

    public void setShareListener(VideoShareControllerView.OnVideoShareItemClickListener listener) {
        if (mCurrentPresenter != null) {
            mCurrentPresenter.setShareItemListener(listener);
        }
    }

    public boolean isPendingRetry() {
        return mPendingRetry;
    }

    public void setPendingRetryFlag(boolean pendingRetry) {
        mPendingRetry = pendingRetry;
    }

    public void setForceStop(boolean stop) {
        mForceStop = stop;
    }

    public boolean isForceStop() {
        return mForceStop;
    }

    public void setDisableSwitchFlag(boolean disableSwitch) {
        mDisableSwitch = disableSwitch;
    }

    public boolean isDisableSwitch() {
        return mDisableSwitch;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public void setFullscreenFlag(boolean fullscreen) {
        mFullscreen = fullscreen;
    }

    /**
     * Logs only when LogHelper's level is 2 or lower.
     */
    private void log(String msg) {
        if (LogHelper.getLevel() <= 2) {
            Log.d(TAG, msg);
        }
    }

    /** Told when a playing video's view leaves or enters the screen. */
    public interface VisibilityCallback {
        void onViewHidden(VideoItem video);

        void onViewShown(VideoItem video);
    }

    /** Told when an ad video reaches a point that is tracked. */
    public interface TrackCallback {
        void onAdTracked(VideoItem video);
    }
}
