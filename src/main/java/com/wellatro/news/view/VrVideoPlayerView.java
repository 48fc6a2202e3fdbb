/*
 * Plays one video in a Google VR video widget inside a black FrameLayout and relays the widget's
 * events to a NetworkMonitor presenter. onFetching sets PREPARING on the shared
 * VideoPlaybackController, creates the widget if needed and loads the item's URL as mono input.
 * The inner listener then reports load success, load errors, per-frame progress in seconds,
 * completion and display-mode changes back to the presenter. Host resume and pause, play start,
 * pause and prepared each write a PlayerState to the controller before acting on the widget.
 * onError, onPlayBlocked and onDestroy share one teardown, and several callbacks switch the whole
 * frame between VISIBLE and GONE.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.io.IOException;

import unnamed.NetworkMonitor;
import unnamed.PlayerView;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;

/**
 * Wraps a VrVideoView that onFetching creates lazily and onError tears down. Every playback call is
 * a no-op while that view is null.
 */
public class VrVideoPlayerView extends FrameLayout implements PlayerView {

    public static final String TAG = VrVideoPlayerView.class.getSimpleName();
    private VrVideoView videoView = null;
    /**
     * Receives load, error, progress and completion calls from PlayerEventListener and the play
     * error from onFetching. Those paths call it without a null check, so setPresenter must run
     * before a video is fetched.
     */
    private NetworkMonitor presenter;

    public VrVideoPlayerView(Context context) {
        super(context);
        initialize();
    }

    public VrVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VrVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns 0 until onFetching has created the view, and again after onError.
     */
    public long getPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Same guard as getPosition: 0 when no widget exists, otherwise the widget's duration in
     * milliseconds, which onNewFrame divides by 1000 before reporting.
     */
    public long getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Every constructor runs this. setupLayout and setupControls are empty public hooks here, so
     * only the black background takes effect unless a subclass overrides them.
     */
    private void initialize() {
        setupLayout();
        setupControls();
        setBlackBackground();
    }

    public void setupLayout() {

    }

    public void setupControls() {

    }

    public void setBlackBackground() {
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Builds the widget only when the field is null, so repeated fetches reuse one widget. It
     * fills the parent and is inserted at child index 0, below any other children of the frame.
     * Its transition, info, fullscreen and stereo-mode buttons are turned off, and the listener is
     * attached last.
     */
    protected void ensureVideoView() {
        if (videoView == null) {
            videoView = new VrVideoView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(layoutParams);
            addView(videoView, 0);
            videoView.setTransitionViewEnabled(false);
            videoView.setInfoButtonEnabled(false);
            videoView.setFullscreenButtonEnabled(false);
            videoView.setStereoModeButtonEnabled(false);
            videoView.setEventListener(new PlayerEventListener());
        }
    }

    @Override
    public void onHostResume() {
        if (videoView != null) {
            // play restarts rendering as well as playback and reports PLAYING. onPaused, by
            // contrast, leaves rendering running and reports PAUSED rather than RENDER_PAUSED.
            VideoPlaybackController.getInstance().setState(VideoPlaybackController.PlayerState.PLAYING);
            videoView.resumeRendering();
            videoView.playVideo();
        }
    }

    @Override
    public void onHostPause() {
        // Mirrors onHostResume: the state becomes RENDER_PAUSED, then both rendering and playback
        // stop.
        if (videoView != null) {
            VideoPlaybackController.getInstance().setState(VideoPlaybackController.PlayerState.RENDER_PAUSED);
            videoView.pauseRendering();
            videoView.pauseVideo();
        }
    }

    @Override
    public void onDetach() {
        // Only hides the frame. The widget stays alive, unlike after onError, which releases it.
        setVisibility(View.GONE);
    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onConfigurationChanged(boolean hasFocus, boolean isActive) {

    }

    @Override
    public void onComplete(VideoItem videoInfo) {

    }

    @Override
    public void onEnterFullscreen(VideoItem videoInfo, boolean isFullscreen) {
        if (videoView != null) {
            // Mode 2 is the value onDisplayModeChanged treats as full screen, and mode 1 as
            // embedded.
            videoView.setDisplayMode(2);
        }
    }

    @Override
    public void onExitFullscreen(VideoItem videoInfo, boolean isFullscreen) {
        if (videoView != null) {
            videoView.setDisplayMode(1);
        }
    }

    @Override
    public void onVideoSwitched(VideoItem videoInfo) {
    }

    @Override
    public void onError() {
        if (videoView != null) {
            // Rendering is paused before shutdown. The field is then nulled so the next onFetching
            // builds a fresh view.
            videoView.pauseRendering();
            videoView.shutdown();
            removeView(videoView);
            videoView = null;
        }
    }

    @Override
    public void onPlayBlocked() {
        // Treated as an error, so the widget is shut down and removed, and a later onFetching
        // starts from a fresh widget.
        onError();
    }

    @Override
    public void onFetching(VideoItem video) {
        // PREPARING is set before loading. If loadVideo throws, the presenter is told of the play
        // error.
        VideoPlaybackController.getInstance().setState(VideoPlaybackController.PlayerState.PREPARING);
        ensureVideoView();
        VrVideoView.Options options = new VrVideoView.Options();
        // The source is always loaded as mono, whatever the item is.
        options.inputType = VrVideoView.Options.TYPE_MONO;
        try {
            // Only IOException is caught here. The presenter then gets onPlayError, the same call
            // the listener's onLoadError makes.
            videoView.loadVideo(Uri.parse(video.getUrl()), options);
        } catch (IOException e) {
            presenter.onPlayError();
        }
    }

    @Override
    public void onPlaying(VideoItem videoInfo) {

    }

    @Override
    public void onSeekTo(long seekMs) {
        if (videoView != null) {
            videoView.seekTo(seekMs);
        }
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void resetProgress(int progress) {
        if (videoView != null) {
            // progress is in thousandths of the duration. With a 120000 ms duration and progress
            // 250, the target is 120000 * 250 / 1000 = 30000 ms. The product is computed in long
            // arithmetic before the division, so the per-mille precision is kept.
            videoView.seekTo(videoView.getDuration() * progress / 1000);
        }
    }

    @Override
    public void onPrepared() {
        // Starts playback and pushes one progress reading through onProgress. onProgress is empty
        // in this class, so that reading has an effect only in a subclass that overrides it.
        if (videoView != null) {
            VideoPlaybackController.getInstance().setState(VideoPlaybackController.PlayerState.PLAYING);
            videoView.playVideo();
            onProgress(videoView.getCurrentPosition(), videoView.getDuration(), 0);
        }
    }

    @Override
    public void onPlayStart(VideoItem video) {
        if (videoView != null) {
            VideoPlaybackController.getInstance().setState(VideoPlaybackController.PlayerState.PLAYING);
            // Same as the playback half of onHostResume, but rendering is not resumed here.
            videoView.playVideo();
        }
    }

    @Override
    public void onPaused() {
        if (videoView != null) {
            VideoPlaybackController.getInstance().setState(VideoPlaybackController.PlayerState.PAUSED);
            videoView.pauseVideo();
        }
    }

    @Override
    public void onProgress(long currentPosition, long duration, int percentage) {

    }

    @Override
    public void show(boolean playing, int animResId) {

    }

    @Override
    public void setControlsHidden(boolean mute) {

    }

    @Override
    public void resetView() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop(VideoItem videoInfo) {
        // Stopping only hides the frame. The widget and its loaded video are kept until onError or
        // onDestroy.
        setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void showSeekTime(String sourceUrl) {

    }

    @Override
    public void updateTime(String title, String coverUrl) {

    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onDestroy() {
        // Destruction reuses the error teardown: rendering is paused, then the widget is shut
        // down, removed and dropped.
        onError();
    }

    @Override
    public void onSeekComplete() {
        // The frame is hidden when a seek completes, and onLoadStart makes it visible again.
        setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    /**
     * Bridges widget events to the presenter. The constructor is private, so only this class
     * creates it, once per widget in ensureVideoView.
     */
    class PlayerEventListener extends VrVideoEventListener {

        private PlayerEventListener() {
        }

        @Override
        public void onLoadSuccess() {
            presenter.onLoaded();
        }

        @Override
        public void onLoadError(String errorMessage) {
            presenter.onPlayError();
        }

        @Override
        public void onNewFrame() {
            if (videoView != null) {
                // Position and duration are reduced to whole seconds by integer division. For
                // example, 65400 ms and 180000 ms are reported as 65 and 180.
                presenter.updateProgress(videoView.getCurrentPosition() / 1000, videoView.getDuration() / 1000);
            }
        }

        @Override
        public void onCompletion() {
            presenter.onPlayCompleted();
        }

        @Override
        public void onDisplayModeChanged(int newDisplayMode) {
            if (videoView != null) {
                // 2: full screen, 1: embedded
                if (newDisplayMode == 2) {
                    // forceStop marks full screen. onClick and
                    // LargeVideoControllerView.show both read it.
                    VideoPlaybackController.getInstance().setForceStop(true);
                    presenter.onEnterFullscreen();
                } else if (newDisplayMode == 1) {
                    VideoPlaybackController.getInstance().setForceStop(false);
                    presenter.onExitFullscreen();
                }
            }
        }

        @Override
        public void onClick() {
            // In full screen, where forceStop is true, a click asks the presenter to showAll.
            // Otherwise it is passed on as the start of a touch.
            if (VideoPlaybackController.getInstance().isForceStop()) {
                presenter.showAll();
            } else {
                presenter.onTouchBegin();
            }
        }
    }
}
