/*
 * Stand-in for the pull-to-refresh library's loading layout: a line of text above (or below) the
 * list that says what letting go will do, in the colours and words the app sets.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoadingLayoutProxy {
    private final TextView view;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";

    LoadingLayoutProxy(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(pullLabel);
    }

    View getView() {
        return view;
    }

    void pullToRefresh() {
        view.setText(pullLabel);
    }

    void releaseToRefresh() {
        view.setText(releaseLabel);
    }

    void refreshing() {
        view.setText(refreshingLabel);
    }

    void reset() {
        view.setText(pullLabel);
    }

    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        view.setText(label);
    }

    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    /** Shows a short message, such as how many new items a refresh brought. */
    public void setRefreshTip(CharSequence tip) {
        view.setText(tip);
    }

    public void setColor(int color) {
        view.setTextColor(color);
    }

    public void setHeaderTextColor(int color) {
        view.setTextColor(color);
    }

    public void setHeaderBackGroundColor(int color) {
        view.setBackgroundColor(color);
    }

    /** Shows drawable behind the header; fill stretches it over the whole header. */
    public void setRootDrawable(Drawable drawable, boolean fill) {
        view.setBackgroundDrawable(drawable);
    }

    public void disableRootDrawable() {
        view.setBackgroundDrawable(null);
    }
}
