/*
 * Adds a title bar, title text and back button on top of the base video controller's views, and
 * keeps them in step with playback callbacks. onFetching always sets the title, and onPlayStart
 * only fills it in if it is still empty. show and setControlsHidden fade or snap the inherited
 * controller bar in and out, and they move the title bar only while the shared
 * VideoPlaybackController reports a forced stop. setListeners uses fields assigned in findViews,
 * so findViews must run first.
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

import unnamed.NormalControllerClick;
import unnamed.VideoItem;
import unnamed.NetworkMonitor;
import unnamed.VideoPlaybackController;
import unnamed.ViewVisibilityHelper;

public class NormalVideoControllerView extends BaseVideoControllerView {
    /**
     * These three are null until findViews runs, and each call that uses them afterwards assumes
     * they were found.
     */
    TextView titleText;
    View titleBarContainer;
    View backButton;

    public NormalVideoControllerView(Context context) {
        super(context);
    }

    public NormalVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        // Keeps the presenter in the inherited monitor field rather than in a field of this class.
        this.monitor = presenter;
    }

    @Override
    public void inflateLayout() {
        // attachToRoot is true, so the layout's children become children of this view, where
        // findViews looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.video_normal_controller_view, this, true);
    }

    @Override
    public void findViews() {
        // The base lookups run first, so the inherited views such as controllerBar are in place
        // alongside these three.
        super.findViews();

        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.backBtn);
    }

    @Override
    public void setListeners() {
        super.setListeners();

        // The click handler is given this controller, and backButton must already have been
        // assigned by findViews or this call throws.
        backButton.setOnClickListener(new NormalControllerClick(this));
        // Starts hidden. show shows the title bar again only under a forced stop.
        titleBarContainer.setVisibility(GONE);
    }

    @Override
    public void onExitFullscreen(VideoItem param, boolean isFullscreen) {
        super.onExitFullscreen(param, isFullscreen);
        // Leaving fullscreen hides the title bar but leaves the back button as it was.
        ViewVisibilityHelper.hideView(titleBarContainer);
    }

    @Override
    public void onEnterFullscreen(VideoItem param, boolean isFullscreen) {
        super.onEnterFullscreen(param, isFullscreen);
        ViewVisibilityHelper.hideView(titleBarContainer);
        ViewVisibilityHelper.showView(backButton);
    }

    @Override
    public void onFetching(VideoItem param) {
        super.onFetching(param);
        // Overwrites the title every time, even with an empty or null title, which is what lets
        // onPlayStart's fallback apply.
        titleText.setText(param.getTitle());
    }

    @Override
    public void onPlayStart(VideoItem param) {
        super.onPlayStart(param);
        final String title = param.getTitle();

        // Sets the title only if onFetching left it empty, and never replaces it with an empty
        // title.
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void show(boolean playWhenReady, int playbackState) {
        super.show(playWhenReady, playbackState);

        // playWhenReady picks an animated fade-in; otherwise the views are shown at once with no
        // animation.
        if (playWhenReady) {
            if (VideoPlaybackController.getInstance().isForceStop()) {
                fadeInView(titleBarContainer);
            }
            fadeInView(controllerBar);
        } else {
            if (VideoPlaybackController.getInstance().isForceStop()) {
                ViewVisibilityHelper.showView(titleBarContainer);
            }
            ViewVisibilityHelper.showView(controllerBar);
        }

        // The back button follows the forced-stop flag on every state change, which overrides the
        // showView call in onEnterFullscreen.
        if (VideoPlaybackController.getInstance().isForceStop()) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    @Override
    public void setControlsHidden(boolean isFullscreen) {
        super.setControlsHidden(isFullscreen);

        // Mirrors show: isFullscreen picks an animated fade-out over an immediate hide, and the
        // title bar is touched only under a forced stop.
        if (isFullscreen) {
            if (VideoPlaybackController.getInstance().isForceStop()) {
                fadeOutView(titleBarContainer);
            }
            fadeOutView(controllerBar);
        } else {
            if (VideoPlaybackController.getInstance().isForceStop()) {
                ViewVisibilityHelper.hideView(titleBarContainer);
            }
            ViewVisibilityHelper.hideView(controllerBar);
        }
    }

    @Override
    public boolean isAvailable() {
        // Always reports false, whatever the playback state.
        return false;
    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

}
