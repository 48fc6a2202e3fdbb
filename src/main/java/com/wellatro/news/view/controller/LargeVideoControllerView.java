package com.wellatro.news.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.AdLargeControllerClick;
import unnamed.NetworkMonitor;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;
import unnamed.ViewVisibilityHelper;

/**
 * Full-size controller with a title bar and back button. The title bar stays hidden until
 * enterDisplayMode shows it.
 */
public class LargeVideoControllerView extends BaseVideoControllerView {
    View titleBarContainer;
    TextView titleText;
    View backButton;

    public LargeVideoControllerView(Context context) {
        super(context);
    }

    public LargeVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_large_controller_view, this, true);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.backBtn);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // The title bar starts hidden; enterDisplayMode is the only place here that shows it.
        backButton.setOnClickListener(new AdLargeControllerClick(this));
        titleBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void exitDisplayMode(VideoItem videoInfo, boolean isFullscreen) {
        super.exitDisplayMode(videoInfo, isFullscreen);
        // Exiting fades the back button in; entering hides it and shows the title bar.
        ViewVisibilityHelper.fadeIn(backButton);
    }

    @Override
    public void enterDisplayMode(VideoItem videoInfo, boolean isFullscreen) {
        super.enterDisplayMode(videoInfo, isFullscreen);
        ViewVisibilityHelper.show(titleBarContainer);
        ViewVisibilityHelper.hide(backButton);
    }

    @Override
    public void onItemBound(VideoItem videoInfo) {
        super.onItemBound(videoInfo);
        // videoInfo must not be null.
        titleText.setText(videoInfo.getTitle());
    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    @Override
    public void startPlayback(VideoItem video) {
        super.startPlayback(video);
        String title = video.getTitle();
        // The video's title is used only when onItemBound left the text empty, so an existing
        // title always wins.
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void onStateChanged(boolean playing, int animResId) {
        super.onStateChanged(playing, animResId);
        // Both branches hide the bars: animated while playing, immediately otherwise.
        if (playing) {
            hideAnimated(controlBar);
            hideAnimated(titleBarContainer);
        } else {
            ViewVisibilityHelper.hide(controlBar);
            ViewVisibilityHelper.hide(titleBarContainer);
        }

        // The back button follows forceStop, which VrVideoPlayerView sets while in full screen.
        if (VideoPlaybackController.getInstance().isForceStop()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        super.onMuteChanged(mute);
        // Both branches show the bars: animated when muted, immediately otherwise.
        if (mute) {
            showAnimated(controlBar);
            showAnimated(titleBarContainer);
        } else {
            ViewVisibilityHelper.show(controlBar);
            ViewVisibilityHelper.show(titleBarContainer);
        }
    }

    /**
     * Gives the click listener access to this view's presenter.
     */
    public static NetworkMonitor presenterOf(LargeVideoControllerView view) {
        return view.presenter;
    }
}
