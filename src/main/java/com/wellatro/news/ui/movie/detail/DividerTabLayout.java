/*
 * Tab layout that draws thin vertical dividers between its tabs and registers a theme-change
 * receiver while attached. Dividers stay off until setTabNum gives a tab count, which also builds
 * the paint they use.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ReceiverRegistry;
import unnamed.ThemeChangeReceiver;

public class DividerTabLayout extends TabLayout {
    /**
     * Zero turns divider drawing off.
     */
    private int tabNum;
    private Paint dividerPaint;

    private BroadcastReceiver broadcastReceiver;
    /**
     * Only stored and returned here.
     */
    private int selectedTabTextColor;

    public int getSelectedTabTextColor() {
        return this.selectedTabTextColor;
    }

    public DividerTabLayout(Context context) {
        super(context);
    }

    public DividerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is registered on each attach and kept so the matching detach can
        // unregister it.
        broadcastReceiver = ReceiverRegistry.registerNightModeReceiver(getContext(), new ThemeChangeReceiver(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReceiverRegistry.unregisterNightModeReceiver(getContext(), broadcastReceiver);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws only when the tab strip is the layout's single child.
        if (tabNum != 0 && 1 == getChildCount()) {
            LinearLayout tableLinearLayout = (LinearLayout) getChildAt(0);
            if (tableLinearLayout.getChildCount() > 0) {
                // One divider at the right edge of each tab but the last, trimmed by a third of
                // the tab height at each end: with tabNum 3 and 48 px tabs, lines run from top+16
                // to bottom-16 after tabs 0 and 1. tabNum must not exceed the real tab count.
                for (int i = 0; i < (tabNum - 1); i++) {
                    View v = tableLinearLayout.getChildAt(i);
                    int margin = v.getHeight() / 3;
                    canvas.drawLine(v.getRight(), v.getTop() + margin, v.getRight(), v.getBottom() - margin, dividerPaint);
                }
            }
        }
    }

    /**
     * Builds a new 1 px antialiased paint in a fixed opaque color on each call.
     */
    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(0xffc7c7c7);
        dividerPaint.setStrokeWidth(1);
    }

    public void setSelectedTabTextColor(int color) {
        this.selectedTabTextColor = color;
    }
}
