package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * A LinearLayout whose background follows the theme on a night-mode switch. The background is given in
 * the layout as a theme reference (?attr); a colour set in code
 * is replaced on the next switch.
 */
public class YdLinearLayout extends LinearLayout implements ThemeableView {
    private int backgroundAttr = -1;

    public YdLinearLayout(Context context) {
        super(context);
    }

    public YdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Nothing marks this view's attributes stable.
        return false;
    }
}
