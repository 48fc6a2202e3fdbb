/*
 * Gives the base video controller the simple layout and keeps the presenter in the inherited
 * monitor field. Prepare and double-tap callbacks do nothing, isAvailable always returns false,
 * and everything else comes from the base class.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.wellatro.video.R;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.NetworkMonitor;

public class SimpleVideoControllerView extends BaseVideoControllerView {

    public SimpleVideoControllerView(Context context) {
        super(context);
    }

    public SimpleVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void inflateLayout() {
        // Only the inflated layout differs here; the base class's own lookups and listeners work
        // on whatever views this layout provides.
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
        this.monitor = presenter;
    }
}
