/*
 * Supplies the simple controller layout to the base overlay and stores the given presenter in the
 * base class's monitor field. Double taps and prepare-start callbacks do nothing here, and
 * isAvailable always returns false.
 */
package com.wellatro.video.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.wellatro.video.R;

import unnamed.GuideControllerView;
import unnamed.NetworkMonitor;

public class VideoControllerView extends BaseVideoControllerView implements GuideControllerView {

	public VideoControllerView(Context context) {
		super(context);
	}
	
	public VideoControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void inflateLayout() {
		// Attaches the inflated children to this view, because the base constructor calls
		// findViews right after this returns.
		LayoutInflater.from(getContext()).inflate(R.layout.video_simple_controller_view, this, true);
	}

	@Override
	public void onPrepareStart() {

	}
	
	@Override
	public void onDoubleTap(MotionEvent event) {

	}
	
	@Override
	public void setPresenter(NetworkMonitor presenter) {
		super.monitor = presenter;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

}
