package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.video.R;

import unnamed.AdNormalClickListener;
import unnamed.NetworkMonitor;
import unnamed.ViewVisibilityHelper;
import unnamed.VideoItem;

/**
 * Normal controller with an ad-detail button. The button is hidden when a video loads and when it
 * starts, and shown again when it stops.
 */
public class AdNormalVideoControllerView extends NormalVideoControllerView {
    private TextView adDetailButton;

    public AdNormalVideoControllerView(Context context) {
        super(context);
    }

    public AdNormalVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdNormalVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        // setListeners dereferences adDetailButton, so this lookup must run before it.
        adDetailButton = (TextView) findViewById(R.id.showAdDetailBtn);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        adDetailButton.setVisibility(View.GONE);
        adDetailButton.setOnClickListener(new AdNormalClickListener(this));
    }

    @Override
    public void onVideoLoaded(VideoItem videoInfo) {
        super.onVideoLoaded(videoInfo);
        adDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void onVideoStarted(VideoItem videoInfo, boolean isFullscreen) {
        super.onVideoStarted(videoInfo, isFullscreen);
        ViewVisibilityHelper.hide(adDetailButton);
    }

    @Override
    public void onVideoStopped(VideoItem videoInfo, boolean isFullscreen) {
        super.onVideoStopped(videoInfo, isFullscreen);
        ViewVisibilityHelper.show(adDetailButton);
    }

    /**
     * Gives the ad click listener access to this view's presenter.
     */
    public static NetworkMonitor presenterOf(AdNormalVideoControllerView view) {
        return view.monitor;
    }
}
