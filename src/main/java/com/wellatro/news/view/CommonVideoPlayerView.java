/*
 * Thin player view over BaseVideoPlayerView. Each constructor passes straight to the base,
 * setPresenter stores the presenter in the inherited playerController field, onItemFinished only
 * defers to the base, and isAvailable reports false.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.video.view.BaseVideoPlayerView;

import unnamed.NetworkMonitor;
import unnamed.VideoItem;

public class CommonVideoPlayerView extends BaseVideoPlayerView {
    public CommonVideoPlayerView(Context context) {
        super(context);
    }

    public CommonVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.playerController = presenter;
    }

    @Override
    public void onItemFinished(VideoItem videoInfo) {
        super.onItemFinished(videoInfo);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
