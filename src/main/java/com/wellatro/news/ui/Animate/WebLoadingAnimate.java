/*
 * Shows a loading animation as a plain View. A CircleLoadingDrawable, built from this view, a
 * channel group and a style, paints onto the canvas in onDraw over a background that follows the
 * night-mode setting. startAnimation and stopAnimation pass straight through to the drawable, and
 * setGroup feeds it new data. When the view leaves the window the drawable is stopped and dropped,
 * and every later call then does nothing.
 */
package com.wellatro.news.ui.Animate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.wellatro.news.R;

import unnamed.ChannelGroup3;
import unnamed.CircleLoadingDrawable;
import unnamed.NightModePrefs;

public class WebLoadingAnimate extends View {
    CircleLoadingDrawable animationDrawable;
    ChannelGroup3 group;
    int style;

    public WebLoadingAnimate(Context context, ChannelGroup3 category, int style) {
        super(context);
        // The background is picked once, here, so a night-mode switch made later does not recolour
        // this view.
        updateBackground();
        group = category;
        animationDrawable = new CircleLoadingDrawable(context, this, category, style);
        this.style = style;
    }

    private void updateBackground() {
        if (!NightModePrefs.getInstance().isNightMode())
            setBackgroundResource(R.color.panel_bg);
        else
            setBackgroundResource(R.color.panel_bg_nt);
    }

    public void startAnimation() {
        if (animationDrawable != null)
            animationDrawable.start();
    }

    public void stopAnimation() {
        if (animationDrawable != null)
            animationDrawable.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animationDrawable != null)
            animationDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setGroup(ChannelGroup3 group1) {
        // A null group is ignored, so the field and the drawable keep their last data.
        if (group1 != null && animationDrawable != null) {
            this.group = group1;
            animationDrawable.setData(group1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationDrawable != null) {
            animationDrawable.stop();
            // With the drawable nulled, start, stop, draw and setGroup all skip it, so a view that
            // is attached again shows no animation.
            animationDrawable = null;
        }
    }
}
