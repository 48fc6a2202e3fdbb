/*
 * Abstract base for the background, border and shadow of a circular image button, with show and
 * hide hooks. Subclasses supply the ripple, tint, state, elevation and show/hide behavior. This
 * class stores elevation and translationZ and calls onElevationsChanged only when one of them
 * changes. It also turns getPadding plus adjustPadding into shadow padding on the
 * ShadowViewDelegate. A pre-draw listener is added only when isShadowEnabled is true, which needs
 * a subclass override. visibilityState, together with the view's visibility, answers
 * isOrWillBeShown and isOrWillBeHidden.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.R;
import android.support.design.widget.CircularBorderDrawable;
import android.support.design.widget.ShadowViewDelegate;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

public abstract class ShadowImpl  {
    static final Interpolator showInterpolator;
    /**
     * Drawable state sets for pressed-and-enabled, focused-and-enabled, enabled, and an empty set
     * that matches any state.
     */
    static final int[] PRESSED_ENABLED_STATE = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] ENABLED_STATE = new int[]{android.R.attr.state_enabled};
    static final int[] EMPTY_STATE = new int[0];
    Drawable shadowDrawable;
    Drawable rippleDrawable;
    Drawable shapeDrawable;
    CircularBorderDrawable shadowDelegate;
    float elevation;
    float translationZ;
    /**
     * Starts at 0. isOrWillBeShown and isOrWillBeHidden read 1 and 2 against the view's
     * visibility.
     */
    int visibilityState;
    final VisibilityAwareImageButton view;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    final ShadowViewDelegate shadowViewDelegate;
    final ValueAnimatorWrapper.AnimatorProvider listener;
    /**
     * Reused by each updatePadding call instead of allocating a new Rect.
     */
    private final Rect tempRect;

    ShadowImpl(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate, ValueAnimatorWrapper.AnimatorProvider listener) {
        this.visibilityState = 0;
        this.tempRect = new Rect();
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
        this.listener = listener;
    }

    public abstract void setRippleColor(int rippleColor);

    public abstract void setBackgroundTintList(ColorStateList tint);

    public abstract void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth);

    public abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);

    /**
     * Calls onElevationsChanged, with the current translationZ, only when the value differs, so
     * setting the same value again does nothing. Because the test is a float !=, NaN always counts
     * as a change.
     */
    public final void setElevation(float elevation) {
        if(this.elevation != elevation) {
            this.elevation = elevation;
            this.onElevationsChanged(elevation, this.translationZ);
        }

    }

    abstract void onElevationsChanged(float elevation, float translationZ);

    /**
     * Same rule as setElevation, passing the current elevation along.
     */
    public final void setTranslationZ(float translationZ) {
        if(this.translationZ != translationZ) {
            this.translationZ = translationZ;
            this.onElevationsChanged(this.elevation, translationZ);
        }

    }

    public final Drawable getShadowDrawable() {
        return this.shadowDrawable;
    }

    public abstract void jumpDrawableToCurrentState();

    public abstract void setBackgroundState(int[] state);

    public abstract void resetState();

    public abstract void hide(ShowHideListener showHideListener, boolean animate);

    public abstract void show(ShowHideListener showHideListener, boolean animate);

    abstract void getPadding(Rect padding);

    /**
     * Order matters: getPadding fills the rect, adjustPadding may change it, and only then does
     * the delegate get the final values.
     */
    public final void updatePadding() {
        Rect rect = this.tempRect;
        this.getPadding(rect);
        this.adjustPadding(rect);
        this.shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    void adjustPadding(Rect padding) {
    }

    void onCompatShadowChanged() {
    }

    /**
     * Does nothing unless isShadowEnabled returns true. The listener instance is created once and
     * reused.
     */
    public void addPreDrawListener() {
        if (this.isShadowEnabled()) {
            this.ensurePreDrawListener();
            this.view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }

    }

    /**
     * Clearing the field lets ensurePreDrawListener build a new listener the next time one is
     * added.
     */
    public void removePreDrawListener() {
        if (this.preDrawListener != null) {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            this.preDrawListener = null;
        }

    }

    boolean isShadowEnabled() {
        return false;
    }

    /**
     * Builds the border ring from four design-library stroke colors, then sets the given width and
     * uses the background tint as the border tint.
     */
    CircularBorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        Context context = this.view.getContext();
        CircularBorderDrawable borderDrawable = this.newShadowDelegate();
        borderDrawable.setGradientColors(ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color), ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color), ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color), ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color));
        borderDrawable.setBorderWidth(borderWidth);
        borderDrawable.setBorderTint(backgroundTint);
        return borderDrawable;
    }

    /**
     * Hook so a subclass can return its own CircularBorderDrawable.
     */
    CircularBorderDrawable newShadowDelegate() {
        return new CircularBorderDrawable();
    }

    private void ensurePreDrawListener() {
        if (this.preDrawListener == null) {
            this.preDrawListener = new ViewPreDrawListener(this);
        }

    }

    /**
     * White oval base shape; createGradientDrawable supplies the instance, so a subclass can
     * change it.
     */
    GradientDrawable createShapeDrawable() {
        GradientDrawable drawable = this.createGradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.WHITE);
        return drawable;
    }

    GradientDrawable createGradientDrawable() {
        return new GradientDrawable();
    }

    static {
        showInterpolator = Interpolators.DEFAULT_INTERPOLATOR;
    }

    public interface ShowHideListener {
        void onShown();

        void onHidden();
    }

    /**
     * Example: a VISIBLE view gives false only when visibilityState is 1. A view that is not
     * VISIBLE gives true only when visibilityState is 2.
     */
    boolean isOrWillBeShown() {
        boolean result = true;
        int state;
        if(this.view.getVisibility() == View.VISIBLE) {
            state = this.visibilityState;
            if(state == 1) {
                result = false;
            }
        } else {
            state = this.visibilityState;
            if(state != 2) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Mirror of isOrWillBeShown: a VISIBLE view counts only with state 1, and a view that is not
     * VISIBLE counts unless the state is 2.
     */
    boolean isOrWillBeHidden() {
        boolean result = true;
        int state;
        if(this.view.getVisibility() == View.VISIBLE) {
            state = this.visibilityState;
            if(state != 1) {
                result = false;
            }
        } else {
            state = this.visibilityState;
            if(state == 2) {
                result = false;
            }
        }

        return result;
    }

    public abstract float getElevation();
}
