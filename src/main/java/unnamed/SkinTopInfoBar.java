/*
 * Carries the list header's logo, height, margins, visibility, search icon and text color for one
 * skin. Every setter returns this, so callers can chain them, as SkinManager.getListLogoStyle does
 * when overriding the defaults.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.news.R;

public class SkinTopInfoBar {

    public static String dataKey = "SkinTopInfoBarData";

    private int logoResId;
    private int height;
    private int marginLeft;
    private int marginTop;
    /**
     * Starts true, but the constructor sets it false, so a new instance stays hidden until
     * setVisible(true) is called.
     */
    private boolean visible = true;
    private Drawable icon;
    /**
     * Holds a color resource id, as callers pass R.color values, not a resolved color.
     */
    private int textColor;

    public SkinTopInfoBar() {
        // Density scales the defaults and the int cast truncates: at density 1.5, marginLeft is
        // 30, height 120 and marginTop 16 (from 16.5). The icon is loaded from the app context's
        // resources during construction.
        setLogoResId(R.drawable.list_logo).setMarginLeft((int) (20 * ScreenUtils.getDensity())).setHeight((int) (80 * ScreenUtils.getDensity())).setMarginTop((int) (11 * ScreenUtils.getDensity())).setVisible(false)
                .setIcon(CommonBusinessModule.getInstance().getAppContext().getResources().getDrawable(R.drawable.explore_search)).setTextColor(R.color.search_box_font);
    }

    public int getLogoResId() {
        return logoResId;
    }

    public SkinTopInfoBar setLogoResId(int logoResId) {
        this.logoResId = logoResId;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SkinTopInfoBar setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public SkinTopInfoBar setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public SkinTopInfoBar setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public SkinTopInfoBar setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public SkinTopInfoBar setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SkinTopInfoBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
