package com.wellatro.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NetworkMonitor;
import unnamed.VideoItem;

public class VideoPlayerView extends BaseVideoPlayerView {
	
	public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public VideoPlayerView(Context context) {
		super(context);
	}
	
	@Override
	public void setPresenter(NetworkMonitor presenter) {
		super.playerController = presenter;
	}
	
	@Override
	public void onStartItem(VideoItem videoItem) {
		super.onStartItem(videoItem);
		// The base class binds the item first; this view then shows itself, so binding an item
		// leaves it VISIBLE.
		setVisibility(View.VISIBLE);
	}

	@Override
	public boolean isAvailable() {
		// Reports unavailable whatever item is bound.
		return false;
	}

}
