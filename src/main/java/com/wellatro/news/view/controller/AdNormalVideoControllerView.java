/*
 * Extends the normal controller with an ad-detail button and keeps the button's visibility in step
 * with the fetch and fullscreen callbacks, always after the base class has handled them. findViews
 * binds the button. setListeners then hides it and attaches an AdNormalClickListener built around
 * this view. The static presenterOf exposes the inherited monitor field to code that holds only
 * the view.
 */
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
 * Normal controller with an ad-detail button. The button is hidden while a video is fetched and in
 * full screen, and shown again on leaving it.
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
    public void findViews() {
        super.findViews();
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
    public void onFetching(VideoItem videoInfo) {
        // The base handles the fetch first, and the button is hidden afterwards.
        super.onFetching(videoInfo);
        adDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void onEnterFullscreen(VideoItem videoInfo, boolean isFullscreen) {
        super.onEnterFullscreen(videoInfo, isFullscreen);
        // Full-screen hide and show go through ViewVisibilityHelper, while setListeners and
        // onFetching set GONE directly.
        ViewVisibilityHelper.hide(adDetailButton);
    }

    @Override
    public void onExitFullscreen(VideoItem videoInfo, boolean isFullscreen) {
        super.onExitFullscreen(videoInfo, isFullscreen);
        ViewVisibilityHelper.show(adDetailButton);
    }

    /**
     * Reads the inherited monitor field directly. It is null until something has assigned it.
     */
    public static NetworkMonitor presenterOf(AdNormalVideoControllerView view) {
        return view.monitor;
    }
}
