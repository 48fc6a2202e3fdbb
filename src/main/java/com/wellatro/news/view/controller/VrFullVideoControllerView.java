/*
 * Subclass of NormalVideoControllerView that changes one thing: right after the base findViews
 * runs, it turns the max button off, so this controller shows no max button.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;

public class VrFullVideoControllerView extends NormalVideoControllerView {
    public VrFullVideoControllerView(Context context) {
        super(context);
    }

    public VrFullVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VrFullVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        super.findViews();
        setMaxButtonVisible(false);
    }
}
