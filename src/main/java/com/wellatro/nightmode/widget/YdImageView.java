package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.NightModeUtil;
import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * An ImageView whose background and image follow the theme on a night-mode switch, where the
 * layout gives them as theme references (?attr). Flag 1 keeps the background and flag 512 the
 * image that code set.
 */
public class YdImageView extends ImageView implements ThemeableView {
    private int backgroundAttr = -1;
    private int srcAttr = -1;
    private long attrFlags;

    public YdImageView(Context context) {
        super(context);
    }

    public YdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        srcAttr = ThemeAttrUtils.resolveSrc(context, attrs);
    }

    public YdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        srcAttr = ThemeAttrUtils.resolveSrc(context, attrs);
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
        if (srcAttr != -1 && !isAttrStable(512L)) {
            ThemeAttrUtils.applyImageDrawable(this, theme, srcAttr);
        }
    }

    @Override
    public boolean isAttrStable(long mask) {
        return (attrFlags & mask) != 0;
    }

    public void addAttrFlag(long flag) {
        attrFlags |= flag;
    }

    public void setFlags(long... flags) {
        attrFlags |= NightModeUtil.combineFlags(flags);
    }

    public void clearFlags(long... flags) {
        attrFlags &= ~NightModeUtil.combineFlags(flags);
    }
}
