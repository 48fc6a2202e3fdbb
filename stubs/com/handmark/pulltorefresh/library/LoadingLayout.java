/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry
 * serves; this project holds only its extras. A small working pull-to-refresh: dragging the
 * list down past the header's height and letting go starts a refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The header (or footer) shown while pulling: one label that follows the pull state. */
public class LoadingLayout extends FrameLayout {
    private final TextView label;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Refreshing...";

    public LoadingLayout(Context context) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    public void setRefreshTip(String tip) {
        label.setText(tip);
    }

    public void setHeaderTextColor(int color) {
        label.setTextColor(color);
    }

    public void setHeaderBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    /** The accent color: the label takes it. */
    public void setColor(int color) {
        label.setTextColor(color);
    }

    /** Shows drawable behind the header in place of its background; the label hides when asked. */
    public void setRootDrawable(Drawable drawable, boolean hideLabel) {
        setBackground(drawable);
        label.setVisibility(hideLabel ? INVISIBLE : VISIBLE);
    }

    public void disableRootDrawable() {
        label.setVisibility(VISIBLE);
        setBackground(null);
    }

    void pullToRefresh() {
        label.setText(pullLabel);
    }

    void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    void refreshing() {
        label.setText(refreshingLabel);
    }

    void reset() {
        label.setText(pullLabel);
    }
}
