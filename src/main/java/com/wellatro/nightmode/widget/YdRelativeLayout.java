package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.NightModeUtil;
import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * A RelativeLayout whose background follows the theme on a night-mode switch. The background is given in
 * the layout as a theme reference (?attr); flag 1 marks it stable, so a colour set in code stays.
 */
public class YdRelativeLayout extends RelativeLayout implements ThemeableView {
    private int backgroundAttr = -1;
    private long attrFlags;

    public YdRelativeLayout(Context context) {
        super(context);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
        return (attrFlags & mask) != 0;
    }

    public void setAttrFlags(long... flags) {
        attrFlags = NightModeUtil.combineFlags(flags);
    }
}
