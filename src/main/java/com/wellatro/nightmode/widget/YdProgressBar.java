package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * A ProgressBar whose background and progress drawable follow the theme on a night-mode switch,
 * where the layout gives them as theme references (?attr).
 */
public class YdProgressBar extends ProgressBar implements ThemeableView {
    private int backgroundAttr = -1;
    private int progressDrawableAttr = -1;

    public YdProgressBar(Context context) {
        super(context);
    }

    public YdProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        progressDrawableAttr = ThemeAttrUtils.resolveProgressDrawable(context, attrs);
    }

    public YdProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        progressDrawableAttr = ThemeAttrUtils.resolveProgressDrawable(context, attrs);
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
        if (progressDrawableAttr != -1) {
            ThemeAttrUtils.applyProgressDrawable(this, theme, progressDrawableAttr);
        }
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Nothing marks this view's attributes stable.
        return false;
    }
}
