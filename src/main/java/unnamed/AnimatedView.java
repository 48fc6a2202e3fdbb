package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.ShadowDrawableWrapper;
import android.support.design.widget.ShadowViewDelegate;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.StateSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * A floating button's background drawn with a compat shadow: a tinted oval, an optional border
 * and a ripple layer wrapped in a ShadowDrawableWrapper whose shadow grows while the button is
 * pressed or focused. Showing and hiding scale and fade the button.
 */
class AnimatedView extends ShadowImpl {
    private static final long SHOW_HIDE_DURATION = 200L;
    private static final long ELEVATION_DURATION = 100L;

    ShadowDrawableWrapper shadowDrawable;
    private ValueAnimatorWrapper shadowAnimator;
    private float shadowTarget;

    AnimatedView(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate,
                 ValueAnimatorWrapper.AnimatorProvider animatorProvider) {
        super(view, shadowViewDelegate, animatorProvider);
    }

    @Override
    public void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
                                      int rippleColor, int borderWidth) {
        shapeDrawable = DrawableCompat.wrap(createShapeDrawable());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        }
        rippleDrawable = DrawableCompat.wrap(createShapeDrawable());
        DrawableCompat.setTintList(rippleDrawable, rippleColors(rippleColor));
        Drawable[] layers;
        if (borderWidth > 0) {
            shadowDelegate = createBorderDrawable(borderWidth, backgroundTint);
            layers = new Drawable[]{shadowDelegate, shapeDrawable, rippleDrawable};
        } else {
            shadowDelegate = null;
            layers = new Drawable[]{shapeDrawable, rippleDrawable};
        }
        super.shadowDrawable = new LayerDrawable(layers);
        shadowTarget = elevation;
        shadowDrawable = new ShadowDrawableWrapper(view.getContext(), super.shadowDrawable,
                shadowViewDelegate.getRadius(), elevation, elevation + translationZ);
        shadowDrawable.setAddPaddingForCorners(false);
        shadowViewDelegate.setBackgroundDrawable(shadowDrawable);
    }

    /**
     * The ripple layer shows the ripple colour only while pressed or focused.
     */
    private static ColorStateList rippleColors(int rippleColor) {
        return new ColorStateList(new int[][]{FOCUSED_ENABLED_STATE, PRESSED_ENABLED_STATE, EMPTY_STATE},
                new int[]{rippleColor, rippleColor, 0});
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        if (shapeDrawable != null) {
            DrawableCompat.setTintList(shapeDrawable, tint);
        }
        if (shadowDelegate != null) {
            shadowDelegate.setBorderTint(tint);
        }
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (shapeDrawable != null) {
            DrawableCompat.setTintMode(shapeDrawable, tintMode);
        }
    }

    @Override
    public void setRippleColor(int rippleColor) {
        if (rippleDrawable != null) {
            DrawableCompat.setTintList(rippleDrawable, rippleColors(rippleColor));
        }
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    void onElevationsChanged(float elevation, float translationZ) {
        if (shadowDrawable != null) {
            shadowDrawable.setShadowSize(elevation, elevation + translationZ);
            updatePadding();
        }
    }

    /**
     * Pressed or focused raises the shadow by translationZ; any other state lowers it back.
     */
    @Override
    public void setBackgroundState(int[] state) {
        boolean raised = StateSet.stateSetMatches(PRESSED_ENABLED_STATE, state)
                || StateSet.stateSetMatches(FOCUSED_ENABLED_STATE, state);
        animateShadowTo(raised ? elevation + translationZ : elevation);
    }

    @Override
    public void resetState() {
        animateShadowTo(elevation);
    }

    @Override
    public void jumpDrawableToCurrentState() {
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
        }
        if (shadowDrawable != null) {
            shadowDrawable.setShadowSize(shadowTarget);
        }
    }

    private void animateShadowTo(float target) {
        if (shadowDrawable == null || target == shadowTarget) {
            return;
        }
        shadowTarget = target;
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
        }
        shadowAnimator = listener.createAnimator();
        shadowAnimator.setInterpolator(Interpolators.DEFAULT_INTERPOLATOR);
        shadowAnimator.setDuration(ELEVATION_DURATION);
        shadowAnimator.setFloatValues(shadowDrawable.getShadowSize(), target);
        shadowAnimator.setUpdateListener(new ShadowSizeUpdater(shadowDrawable));
        shadowAnimator.start();
    }

    @Override
    void getPadding(Rect padding) {
        if (shadowDrawable != null) {
            shadowDrawable.getPadding(padding);
        } else {
            padding.setEmpty();
        }
    }

    @Override
    public void hide(ShowHideListener listener, boolean fromUser) {
        if (isOrWillBeHidden()) {
            return;
        }
        visibilityState = 1;
        Animation animation = scaleAndFade(1f, 0f);
        animation.setInterpolator(Interpolators.hideInterpolator);
        animation.setAnimationListener(new AnimationEndListener(this, fromUser, listener));
        view.startAnimation(animation);
    }

    @Override
    public void show(ShowHideListener listener, boolean fromUser) {
        if (isOrWillBeShown()) {
            return;
        }
        visibilityState = 2;
        view.internalSetVisibility(0, fromUser);
        Animation animation = scaleAndFade(0f, 1f);
        animation.setInterpolator(Interpolators.showInterpolator);
        animation.setAnimationListener(new AnimationEndHandler(this, listener));
        view.startAnimation(animation);
    }

    private static Animation scaleAndFade(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(SHOW_HIDE_DURATION);
        return set;
    }

    static class ShadowSizeUpdater implements ValueAnimatorWrapper.UpdateListener {
        private final ShadowDrawableWrapper shadow;

        ShadowSizeUpdater(ShadowDrawableWrapper shadow) {
            this.shadow = shadow;
        }

        @Override
        public void onUpdate(ValueAnimatorWrapper animator) {
            shadow.setShadowSize(animator.getAnimatedFloat());
        }
    }
}
