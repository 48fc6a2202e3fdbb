package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * A RecyclerView whose background follows the theme on a night-mode switch. The background is given in
 * the layout as a theme reference (?attr); a colour set in code
 * is replaced on the next switch.
 */
public class YdRecyclerView extends RecyclerView implements ThemeableView {
    private int backgroundAttr = -1;

    public YdRecyclerView(Context context) {
        super(context);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeAttrUtils.applyBackground(this, theme, backgroundAttr);
        }
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Nothing marks this view's attributes stable.
        return false;
    }
}
