package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import unnamed.ThemeAttrUtils;
import unnamed.ThemeableView;

/**
 * An EditText whose background, text appearance, text colours and left and right drawables follow
 * the theme on a night-mode switch, each where the layout gives it as a theme reference (?attr).
 */
public class YdEditText extends EditText implements ThemeableView {
    private int backgroundAttr = -1;
    private int textAppearanceAttr = -1;
    private int textColorAttr = -1;
    private int textColorHintAttr = -1;
    private int drawableLeftAttr = -1;
    private int drawableRightAttr = -1;
    private boolean absorbBackEvent;

    public YdEditText(Context context) {
        super(context);
    }

    public YdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttrs(context, attrs);
    }

    public YdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttrs(context, attrs);
    }

    private void resolveAttrs(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeAttrUtils.resolveBackground(context, attrs);
        textAppearanceAttr = ThemeAttrUtils.resolveTextAppearance(context, attrs);
        textColorAttr = ThemeAttrUtils.resolveTextColor(context, attrs);
        textColorHintAttr = ThemeAttrUtils.resolveTextColorHint(context, attrs);
        drawableLeftAttr = ThemeAttrUtils.resolveDrawableLeft(context, attrs);
        drawableRightAttr = ThemeAttrUtils.resolveDrawableRight(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The text appearance goes first, so an explicit text colour wins over the appearance's.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeAttrUtils.applyBackground(this, theme, backgroundAttr);
        }
        if (textAppearanceAttr != -1 && !isAttrStable(4L)) {
            ThemeAttrUtils.applyTextAppearance(this, theme, textAppearanceAttr);
        }
        if (textColorAttr != -1 && !isAttrStable(2L)) {
            ThemeAttrUtils.applyTextColor(this, theme, textColorAttr);
        }
        if (textColorHintAttr != -1 && !isAttrStable(8L)) {
            ThemeAttrUtils.applyHintTextColor(this, theme, textColorHintAttr);
        }
        if (drawableLeftAttr != -1 || drawableRightAttr != -1) {
            ThemeAttrUtils.applyCompoundDrawables(this, theme, drawableLeftAttr, drawableRightAttr);
        }
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Nothing marks this view's attributes stable.
        return false;
    }

    /**
     * When set, a back press while the keyboard is up only hides the keyboard, so the screen
     * under the field stays.
     */
    public void setAbsorbBackEvent(boolean absorb) {
        absorbBackEvent = absorb;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (absorbBackEvent && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // True only when the keyboard was showing; otherwise the back press goes on.
            if (imm.hideSoftInputFromWindow(getWindowToken(), 0)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
