package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.VideoPlaybackController.PlayerState;

/**
 * Singleton player front end. Commands are queued to a background HandlerThread and run there by
 * PlayerEventHandler; each do* result and every postEvent code go to the main looper. A code's
 * meaning depends on the handler: 1 is pause on the event thread, while on the main thread it
 * comes from postPause, onError and a failed doLoad.
 */
public class VideoPlayer implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    public static final String TAG = VideoPlayer.class.getSimpleName();
    private volatile static VideoPlayer instance;

    private NetworkMonitor playerCore;

    // IjkMediaPlayer与底层Android自带MediaPlayer二选一
    public boolean useAndroidPlayer = false;

    /** Set by the presenter: true after the user paused, false once a new video is fetched. */
    public boolean userPaused = false;

    private MainThreadHandler mainHandler;
    private PlayerEventHandler eventHandler;
    private VideoPlaybackController stateHolder;
    private String currentUrl = null;

    private VideoPlayer() {
        // A placeholder core, so calls made before setPlayerCore do not hit null.
        playerCore = NullPresenter.getInstance();

        // This thread is started once per singleton and lives with it.
        HandlerThread videoThread = new HandlerThread("VideoEventHandlerThread");
        videoThread.start();
        eventHandler = new PlayerEventHandler(videoThread.getLooper(), this);

        mainHandler = new MainThreadHandler(Looper.getMainLooper(), this);

        stateHolder = VideoPlaybackController.getInstance();
    }

    public static VideoPlayer getInstance() {
        if (instance == null) {
            synchronized (VideoPlayer.class) {
                if (instance == null) {
                    instance = new VideoPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Every core method calls playerCore unguarded; use resetPlayerCore instead of passing null.
     */
    void setPlayerCore(NetworkMonitor listener) {
        playerCore = listener;
    }

    void resetPlayerCore() {
        playerCore = NullPresenter.getInstance();
    }

    void sendToMainHandler(Message msg) {
        mainHandler.sendMessage(msg);
    }

    //===========API for async threads============//
    /**
     * 向底层核心引擎发送事件
     */
    private void sendEvent(int event) {
        sendEventWithBundle(event, null);
    }

    private void sendEventWithBundle(int event, Bundle bundle) {
        Message msg = new Message();
        msg.what = event;
        if (bundle != null) {
            msg.setData(bundle);
        }
        eventHandler.sendMessage(msg);
    }

    /**
     * 向主线程发送事件
     */
    private void postEvent(int event) {
        postEventWithBundle(event, null);
    }

    private void postEventWithBundle(int event, Bundle bundle) {
        Message message = new Message();
        message.what = event;
        if (bundle != null) {
            message.setData(bundle);
        }
        sendToMainHandler(message);
    }

    // 播放/暂停/停止视频播放，向回调传递播放状态
    public void play() {
        sendEvent(2);
    }

    public void pause2() {
        sendEvent(1);
    }

    public void resume() {
        sendEvent(6);
    }

    public void release() {
        sendEvent(4);
    }

    public void cancelRelease() {
        // Removes only a release still queued; one already running completes.
        eventHandler.removeMessages(4);
    }

    public void cancelPendingEvents() {
        // Release (4) and resume (6) stay queued.
        eventHandler.removeMessages(2);
        eventHandler.removeMessages(1);
        eventHandler.removeMessages(5);
        eventHandler.removeMessages(3);
    }

    // 预设视频URL，准备播放
    public void load(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", url);
        sendEventWithBundle(5, bundle);
    }

    private void reloadCurrentUrl() {
        // Reloads the last non-empty URL given to doLoad.
        load(currentUrl);
    }

    //===========API for player engine==========//

    // Starts playback if the player is active; the result is the message id for the main thread
    int doPlay() {
        // Returns 0 when inactive, 5 when playing, and -1 while switching after posting 14.
        int msgId = 0;

        PlayerState state = stateHolder.getState();
        logMessage("do video play in status: " + state);

        if (!stateHolder.isActive()) {

            logMessage("do video play in wrong status: " + state);

        } else if (!stateHolder.isSwitching()) {

            if (!stateHolder.isPlaying()) {
                stateHolder.getPlayer().start();
                stateHolder.setState(PlayerState.PLAYING);
            }
            msgId = 5;
        } else {
            postEvent(14);
            msgId = -1;
        }

        return msgId;
    }

    int doPause() {
        // Returns 0 when inactive, 6 when paused now, and -1 if already paused or switching.
        int msgId = 0;

        PlayerState state = stateHolder.getState();
        logMessage("do video pause in status: " + state);

        if (!stateHolder.isActive()) {

            logMessage("do video pause in wrong status: " + state);

        } else if (!stateHolder.isPaused() && !stateHolder.isSwitching()) {

            stateHolder.getPlayer().pause();
            stateHolder.setState(PlayerState.PAUSED);
            msgId = 6;

        } else {
            msgId = -1;
        }

        return msgId;
    }

    int doResume() {
        // Returns 0 when inactive, 6 after a refresh nudge, 7 when started, and -1 if already
        // playing.
        int msgId = 0;

        PlayerState state = stateHolder.getState();
        logMessage("do video resume in status: " + state);

        if (!stateHolder.isActive()) {

            logMessage("do video resume in wrong status: " + state);

        } else if (!stateHolder.isPlaying()) {

            if (stateHolder.mNeedsRefresh) {
                // Nudges the position back and forward by 100 ms instead of starting; e.g. at 5000
                // it seeks to 4900, then to about 5000. State and mNeedsRefresh stay as they were.
                stateHolder.getPlayer().seekTo(stateHolder.getPlayer().getCurrentPosition() - 100);
                stateHolder.getPlayer().seekTo(stateHolder.getPlayer().getCurrentPosition() + 100);
                msgId = 6;
            } else {
                stateHolder.getPlayer().start();
                stateHolder.mNeedsRefresh = false;
                stateHolder.setState(PlayerState.PLAYING);
                msgId = 7;
            }
        } else {
            msgId = -1;
        }

        return msgId;
    }

    // Creates a player for the url and starts preparing it asynchronously
    int doLoad(String url) {
        // 1 is returned for any failure, including an empty URL; 4 means preparing has started.
        int msgId = 1;

        if (!TextUtils.isEmpty(url)) {
            // Stored before the attempt so an error during preparation can reload this URL.
            currentUrl = url;

            try {
                IMediaPlayer player;
                if (useAndroidPlayer) {
                    player = stateHolder.createPlayer(VideoPlaybackController.PlayerType.ANDROID_PLAYER);
                    // The Android player is used for this one load only.
                    useAndroidPlayer = false;
                } else {
                    player = stateHolder.createPlayer(VideoPlaybackController.PlayerType.IJK_PLAYER);
                }
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setLooping(false);
                // Listeners go on before prepareAsync so its prepared and error callbacks are
                // received.
                attachListeners(player);
                player.setDataSource(VideoManager.getAppContext(), Uri.parse(url));
                player.prepareAsync();
                // onError only falls back to the Android player while the state is PREPARING.
                stateHolder.setState(PlayerState.PREPARING);
                msgId = 4;
            } catch (IOException e) {
                e.printStackTrace();
                stateHolder.setState(PlayerState.ERROR);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                stateHolder.setState(PlayerState.ERROR);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                stateHolder.setState(PlayerState.ERROR);
            } catch (NullPointerException e) {
                e.printStackTrace();
                stateHolder.setState(PlayerState.ERROR);
            }
        } else {
            stateHolder.setState(PlayerState.ERROR);
        }
        return msgId;
    }

    int doReset() {
        // Returns -1 in END, otherwise 8 after passing through RESETING to IDLE.
        int msgId = -1;

        PlayerState state = stateHolder.getState();
        logMessage("do video reset in status: " + state);

        if (state == PlayerState.END) {
            logMessage("do video reset in wrong status: " + state);
        } else {

            stateHolder.setState(PlayerState.RESETING);
            stateHolder.getPlayer().reset();
            stateHolder.setState(PlayerState.IDLE);
            msgId = 8;
        }

        return msgId;
    }

    int doRelease() {
        int msgId = -1;
        PlayerState state = stateHolder.getState();
        logMessage("do video release in status: " + state);

        // Returns -1 in END or IDLE; otherwise releases audio and the wake lock before the player
        // and returns 9.
        if (state == PlayerState.END || state == PlayerState.IDLE) {

            logMessage("do video release in wrong status: " + state);

        } else {
            stateHolder.unmute();
            stateHolder.releaseWakeLock();
            stateHolder.abandonAudioFocus();
            stateHolder.releasePlayer();

            msgId = 9;
        }
        return msgId;
    }

    // ==============快捷方式：发送事件至主线程===========
    public void postPlay() {
        postEvent(2);
    }

    public void postPause() {
        postEvent(1);
    }

    public void postSeekForward() {
        postEvent(12);
    }

    public void postSeekBackward() {
        postEvent(13);
    }

    //==============将播放状态传递给回调=================

    public void resumeCore() {
        playerCore.start();
    }

    public void pauseCore() {
        playerCore.pause();
    }

    public void stopCore() {
        playerCore.play();
    }

    void prepareCore() {
        playerCore.forward();
    }

    public void completeCore() {
        playerCore.onLoading();
    }

    public void refreshCore() {
        // An available core has the player released and the current video stopped instead of
        // getting onLoaded.
        if (playerCore.isAvailable()) {
            stateHolder.releasePlayer();
            stateHolder.stopCurrent();
        } else {
            playerCore.onLoaded();
        }
    }

    public void flagCore() {
        playerCore.stop();
    }

    public void shutdownCore() {
        // Sound is unmuted before the core is told to shut down.
        stateHolder.unmute();
        playerCore.onPlayCompleted();
    }

    public void clearCore() {
        playerCore.onPlayError();
    }

    void restoreState() {
        coreUpdate();
    }

    public void coreSizeChanged(int screenWidth, int videoHeight) {
        playerCore.setSize(screenWidth, videoHeight);
    }

    void coreAction() {
        playerCore.showAll();
    }

    public void coreDismiss() {
        playerCore.showLoading();
    }

    public void coreShow() {
        playerCore.hideLoading();
    }

    public void coreHide() {
        playerCore.backward();
    }

    public void coreSeekTo() {
        playerCore.onTouchEnd();
    }

    public void coreUpdate() {
        playerCore.onExitFullscreen();
    }

    /* ===============================Log========================================= */
    private void logMessage(String message) {
        if (LogHelper.getLevel() <= Log.VERBOSE) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        playerCore.setOrientation(percent);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        stateHolder.setState(PlayerState.PREPARED);
        logMessage("onVideoPrepared: ");
        playerCore.showComplete();
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {

        // Buffering start and end reach the main thread as 15 and 16.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            postEvent(15);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            postEvent(16);
        }

        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        stateHolder.setState(PlayerState.COMPLETE);
        // State is COMPLETE before code 3 is posted.
        postEvent(3);
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {

        PlayerState state = stateHolder.getState();
        LogHelper.logError(TAG, "onMediaPlayerError: what: " + what + "extra: " + extra);

        // An ijk player failing while preparing is retried with the Android player
        if (player instanceof IjkMediaPlayer && state == PlayerState.PREPARING) {
            useAndroidPlayer = true;
            stateHolder.setState(PlayerState.IDLE);
            reloadCurrentUrl();
            return true;
        }

        stateHolder.setState(PlayerState.ERROR);

        // Every listed code falls through to postEvent(1); unlisted codes post nothing. false is
        // returned either way.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                logMessage("MEDIA_ERROR_UNKNOWN");
            case MediaPlayer.MEDIA_ERROR_IO:
                logMessage("MEDIA_ERROR_IO");
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                logMessage("MEDIA_ERROR_MALFORMED");
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                logMessage("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                logMessage("MEDIA_ERROR_SERVER_DIED");
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                logMessage("MEDIA_ERROR_TIMED_OUT");
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                logMessage("MEDIA_ERROR_UNSUPPORTED");
                postEvent(1);
                break;
            default:
                break;
        }

        return false;
    }

    private void attachListeners(IMediaPlayer player) {
        // instance is this object, because the private constructor only runs inside getInstance.
        player.setOnPreparedListener(instance);
        player.setOnBufferingUpdateListener(instance);
        player.setOnErrorListener(instance);
        player.setOnCompletionListener(instance);
        player.setOnVideoSizeChangedListener(instance);
        player.setOnInfoListener(instance);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        // Width and height go to the main thread under code 10; the last two arguments are
        // dropped.
        postEventWithBundle(10, bundle);
    }

}
