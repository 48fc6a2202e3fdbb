package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * A ListView whose background and divider follow the theme on a night-mode switch, where the
 * layout gives them as theme references (?attr).
 */
public class YdListView extends ListView implements ThemeableView {
    private int backgroundAttr = -1;
    private int dividerAttr = -1;

    public YdListView(Context context) {
        super(context);
    }

    public YdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        dividerAttr = ThemeAttrUtils.resolveDivider(context, attrs);
    }

    public YdListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        dividerAttr = ThemeAttrUtils.resolveDivider(context, attrs);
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
        if (dividerAttr != -1) {
            TypedArray a = theme.obtainStyledAttributes(new int[] {dividerAttr});
            // setDivider resets the height to the drawable's, so the current height is kept.
            int height = getDividerHeight();
            setDivider(a.getDrawable(0));
            setDividerHeight(height);
            a.recycle();
        }
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Nothing marks this view's attributes stable.
        return false;
    }
}
