/*
 * Overlay that shows an image ad after a video completes, counts down, and then hands control back
 * to the presenter. onComplete stores the finished item and its AdSpec and calls resetView.
 * resetView shows the view, loads the image, starts an AdCountDownTimer and tells presenter
 * listeners the ad was shown. The timer writes the seconds left into counterText and keeps
 * remainingMillis, so onHostPause can stop it and onHostResume can restart it from where it
 * stopped. setPresenter must run before any click, resetView or timer finish, because each of them
 * calls the presenter.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;

import unnamed.AdSpec;
import unnamed.EmptyAdSpec;
import unnamed.GuideControllerView;
import unnamed.NetworkMonitor;
import unnamed.UrlListManager;
import unnamed.VideoItem;
import unnamed.VideoItemFactory;
import unnamed.VideoPlaybackController;

/**
 * Image ad overlay shown when a video completes. It closes on a countdown finish, an image or
 * detail click, or a close-area click. Every one of these paths ends in presenter.onPlayCompleted().
 */
@NBSInstrumented
public class VideoImageAdControllerView extends FrameLayout implements View.OnClickListener, GuideControllerView {
    private YdNetworkImageView adImage;
    private TextView counterText;
    private ImageView fullScreenButton;
    private NetworkMonitor presenter;
    /**
     * Holds the running countdown, or null when none runs; cancelTimer and onHostPause set it back
     * to null after cancelling.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Optional extra action run on an ad click after the listeners hear onAdClick; null means
     * there is none.
     */
    private Runnable adClickListener = null;
    /**
     * Starts as the shared empty spec, so adInfo is not null before the first onComplete.
     */
    private AdSpec adInfo = EmptyAdSpec.getInstance();
    private VideoItem currentItem = VideoItemFactory.getInstance();
    /**
     * Milliseconds still left on the countdown, updated on each tick; zero means there is nothing
     * to resume. hide() and onFinish reset it, while onHostPause keeps it.
     */
    private long remainingMillis = 0;

    public VideoImageAdControllerView(Context context) {
        super(context);
        init();
    }

    public VideoImageAdControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoImageAdControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: inflateLayout must add the child views before findViews looks them up, and
     * findViews must fill the fields before bindListeners sets listeners on them.
     */
    private void init() {
        inflateLayout();
        findViews();
        bindListeners();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The picture and the detail button count as the same ad click. hide() cancels the timer
        // before onPlayCompleted(), so onFinish cannot report the ad as finished a second time.
        if (view.getId() == R.id.adPic || view.getId() == R.id.adDetail) {
            // getListeners() may return null, so listeners are only notified when a list exists.
            if (presenter.getListeners() != null) {
                for (NetworkMonitor.VideoEventListener eventListener :
                        presenter.getListeners()) {
                    eventListener.onAdClick(currentItem);
                }
            }
            if (adClickListener != null) {
                adClickListener.run();
            }
            hide();
            presenter.onPlayCompleted();
        } else if (view.getId() == R.id.closeArea) {
            if (presenter.getListeners() != null) {
                for (NetworkMonitor.VideoEventListener eventListener :
                        presenter.getListeners()) {
                    eventListener.onAdClose(currentItem);
                }
            }
            hide();
            presenter.onPlayCompleted();
        } else if (view.getId() == R.id.adFullScreen) {
            // The force-stop flag of the shared playback controller picks the direction: when it
            // is set, the button leaves full screen, otherwise it enters full screen.
            if (VideoPlaybackController.getInstance().isForceStop()) {
                presenter.exitFullScreen();
            } else {
                presenter.enterFullScreen();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Does nothing when no timer exists; setting the field to null lets startTimer and onHostPause
     * see that no countdown runs.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Creates and starts a countdown of cdTime milliseconds that ticks once per second, and stores
     * it so it can be cancelled later.
     */
    private void startTimer(long cdTime) {
        countDownTimer = new AdCountDownTimer(cdTime, 1000);
        countDownTimer.start();
    }

    public void setOnAdClickListener(Runnable listener) {
        adClickListener = listener;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public boolean isReadyToPlay(VideoItem videoItem) {
        return true;
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
    }

    public void inflateLayout() {
        // Attaches video_image_ad_layout to this view, paints a black background and starts
        // hidden; hide() here also zeros remainingMillis and finds no timer to cancel.
        inflate(getContext(), R.layout.video_image_ad_layout, this);
        setBackgroundColor(getResources().getColor(R.color.black_000000));
        hide();
    }

    public void findViews() {
        adImage = (YdNetworkImageView) findViewById(R.id.adPic);
        counterText = (TextView) findViewById(R.id.counter);
        fullScreenButton = (ImageView) findViewById(R.id.adFullScreen);
    }

    public void bindListeners() {
        adImage.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        // Loads the digital font from the app assets for the countdown digits each time a view is
        // built.
        counterText.setTypeface(Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "fonts/digital_7.ttf"));
        findViewById(R.id.closeArea).setOnClickListener(this);
        findViewById(R.id.adDetail).setOnClickListener(this);
    }

    @Override
    public void onHostResume() {
        // Restarts only when a countdown was interrupted; after hide() or onFinish,
        // remainingMillis is 0 and nothing restarts. Example: pausing with 3200 ms left resumes as
        // a new 3200 ms countdown.
        if (remainingMillis > 0) {
            startTimer(remainingMillis);
        }
    }

    @Override
    public void onHostPause() {
        // Cancels without clearing remainingMillis, unlike hide(), so onHostResume can continue
        // the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPlayStart(VideoItem item) {
        // A new playback hides the overlay and drops any countdown along with its saved remaining
        // time.
        hide();
    }

    /**
     * when entering full screen, update the corresponding view
     */
    @Override
    public void onEnterFullscreen(VideoItem item, boolean smoothTransition) {
        fullScreenButton.setImageResource(R.drawable.video_ad_smallscreen);
    }

    @Override
    public void onExitFullscreen(VideoItem item, boolean smoothTransition) {
        fullScreenButton.setImageResource(R.drawable.video_ad_fullscreen);
    }

    @Override
    public void onFetching(VideoItem item) {
        //Do Nothing
    }

    @Override
    public void onPlayBlocked() {

    }

    @Override
    public void onVideoSwitched(VideoItem item) {
        //Do Nothing
    }

    @Override
    public void onPlaying(VideoItem item) {

    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onStop(VideoItem item) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onComplete(VideoItem currentItem) {
        // Adds the finished item's id to the UrlListManager exclusion list before the ad is shown.
        UrlListManager.getInstance().addExcludedUrl(currentItem.getId());
        this.currentItem = currentItem;
        // The ad spec comes from the completed item, so resetView works on this item's ad.
        this.adInfo = currentItem.getAdSpec();
        resetView();
    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onMuted() {

    }

    @Override
    public void onUnmuted() {

    }

    @Override
    public void onConfigurationChanged(boolean shouldShow, boolean useFullControlView) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void resetProgress(int currentQuality) {

    }

    @Override
    public void onSeekTo(long seconds) {

    }

    @Override
    public void onProgress(long bytesUsed, long bytesTotal, int level) {

    }

    @Override
    public void show(boolean isPlaying, int render) {
        // Do nothing
    }

    @Override
    public void setControlsHidden(boolean shouldShow) {
        // Do nothing
    }

    @Override
    public void onScreenUnlocked() {
        // Do nothing
    }

    @Override
    public void onScreenLocked() {
        // Do nothing
    }

    @Override
    public void showSeekTime(String currentTimeString) {

    }

    @Override
    public void updateTime(String totalTimeString, String currentTimeString) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgressUpdate() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void hide() {
        // Hides the view, stops the timer and clears remainingMillis, so a later onHostResume does
        // not bring the countdown back.
        setVisibility(GONE);
        cancelTimer();
        remainingMillis = 0;
    }

    @Override
    public void resetView() {
        // With an empty ad spec nothing is shown, no timer starts and onPlayCompleted() is not
        // called.
        if (!adInfo.isAvailable()) {
            setVisibility(VISIBLE);
            // getName() of the spec is passed as the image URL.
            adImage.setImageUrl(adInfo.getName(), 0, true);
            // getPriority() is treated as seconds: 5 becomes 5000 ms. The 1000L keeps the product
            // in long arithmetic.
            startTimer(adInfo.getPriority() * 1000L);
            if (presenter.getListeners() != null) {
                for (NetworkMonitor.VideoEventListener eventListener :
                        presenter.getListeners()) {
                    eventListener.onAdShow(currentItem);
                }
            }
        }
    }

    @Override
    public void onSingleTap() {
        //Do nothing;
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onDestroy() {
        //Do nothing
    }

    /**
     * Countdown bound to this view: each tick refreshes the counter label and records the time
     * left, and the end closes the ad.
     */
    class AdCountDownTimer extends CountDownTimer {
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adds one to the truncated whole seconds: 4300 ms left shows 5, and 800 ms left shows
            // 1.
            counterText.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            remainingMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Finishing clears the resume state and hides the view before handing control back; no
            // close listeners are notified on this path.
            remainingMillis = 0;
            setVisibility(GONE);
            cancelTimer();
            presenter.onPlayCompleted();
        }
    }
}
