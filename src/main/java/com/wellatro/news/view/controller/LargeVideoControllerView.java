/*
 * Full-size controller built on BaseVideoControllerView. It inflates its own layout, adds a title
 * bar, title text and back button, and adjusts them in the fetch, play-start, show, hide and
 * fullscreen callbacks, each after the base class has run. setPresenter stores the presenter in
 * the inherited monitor field that presenterOf and the ad subclass read. In show, back-button
 * visibility follows the shared VideoPlaybackController's forceStop flag rather than this view's
 * own fullscreen callbacks.
 */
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
 * onEnterFullscreen shows it.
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
        this.monitor = presenter;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_large_controller_view, this, true);
    }

    @Override
    public void findViews() {
        // Subclasses call this first and then bind their own views, so these fields are set before
        // any subclass setListeners runs.
        super.findViews();
        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.backBtn);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // The title bar starts hidden; onEnterFullscreen is the only place here that shows it.
        backButton.setOnClickListener(new AdLargeControllerClick(this));
        titleBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void onExitFullscreen(VideoItem videoInfo, boolean isFullscreen) {
        super.onExitFullscreen(videoInfo, isFullscreen);
        // The back button fades in when full screen ends, while onEnterFullscreen hides it at
        // once.
        ViewVisibilityHelper.fadeIn(backButton);
    }

    @Override
    public void onEnterFullscreen(VideoItem videoInfo, boolean isFullscreen) {
        super.onEnterFullscreen(videoInfo, isFullscreen);
        ViewVisibilityHelper.show(titleBarContainer);
        ViewVisibilityHelper.hide(backButton);
    }

    @Override
    public void onFetching(VideoItem videoInfo) {
        super.onFetching(videoInfo);
        // The title is set from the item on every fetch, replacing the previous video's title.
        titleText.setText(videoInfo.getTitle());
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onPlayStart(VideoItem video) {
        super.onPlayStart(video);
        String title = video.getTitle();
        // The video's title is used only when onFetching left the text empty, so an existing
        // title always wins.
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void show(boolean playing, int animResId) {
        super.show(playing, animResId);
        // While playing, the controller bar and title bar fade out; otherwise they are hidden at
        // once. The back button is VISIBLE exactly when forceStop is true and GONE otherwise.
        if (playing) {
            fadeOutView(controllerBar);
            fadeOutView(titleBarContainer);
        } else {
            ViewVisibilityHelper.hide(controllerBar);
            ViewVisibilityHelper.hide(titleBarContainer);
        }

        if (VideoPlaybackController.getInstance().isForceStop()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setControlsHidden(boolean mute) {
        super.setControlsHidden(mute);
        // With true, both bars fade in through fadeInView; with false, they are shown at once
        // through ViewVisibilityHelper.
        if (mute) {
            fadeInView(controllerBar);
            fadeInView(titleBarContainer);
        } else {
            ViewVisibilityHelper.show(controllerBar);
            ViewVisibilityHelper.show(titleBarContainer);
        }
    }

    /**
     * Returns the monitor stored by setPresenter, or null before it is called.
     */
    public static NetworkMonitor presenterOf(LargeVideoControllerView view) {
        return view.monitor;
    }
}
