/*
 * Shows and hides a floating button with a 200 ms scale-and-fade animation when it can animate, or
 * sets visibility directly when it can't. The isOrWillBeHidden and isOrWillBeShown guards make a
 * call return early; visibilityState is set to 1 before a hide animation and 2 before a show one.
 * Animation ends go to ToggleAnimatorListener and ShowAnimatorListener, which receive this object,
 * the flag and the caller's listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.ShadowViewDelegate;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Every rotation change goes through onCompatShadowChanged, which re-applies the layer type and
 * counter-rotates the shadow and border drawables.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RotatingFabVisibility extends AnimatedView {
    private float rotation;
    
    public RotatingFabVisibility(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate, ValueAnimatorWrapper.AnimatorProvider animatorProvider) {
        super(view, shadowViewDelegate, animatorProvider);
        // Seed with the current rotation so the first onCompatShadowChanged only acts on a real change.
        rotation = this.view.getRotation();
    }

    @Override
    boolean isShadowEnabled() {
        // The shadow is always reported as enabled.
        return true;
    }

    @Override
    void onCompatShadowChanged() {
        float rotation = view.getRotation();
        // Exact float comparison: any change triggers the update, an unchanged rotation skips it.
        if (this.rotation != rotation) {
            this.rotation = rotation;
            this.updateLayerType();
        }
    }

    @Override
    public void hide(ShadowImpl.ShowHideListener listener, boolean withAnimation) {
        if (!this.isOrWillBeHidden()) {
            // Cancel the running animation first so a show in progress doesn't continue alongside
            // the hide.
            view.animate().cancel();
            if (this.canAnimate()) {
                visibilityState = 1;
                view.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(200L).setInterpolator(Interpolators.hideInterpolator).setListener(new ToggleAnimatorListener(this, withAnimation, listener));
            } else {
                // Without animation the flag picks GONE when true and INVISIBLE otherwise,
                // and is passed through again.
                view.internalSetVisibility(withAnimation ? View.GONE : View.INVISIBLE, withAnimation);
                // The listener is optional; with null no callback is made.
                if (listener != null) {
                    listener.onHidden();
                }
            }

        }
    }

    @Override
    public void show(ShadowImpl.ShowHideListener listener, boolean withAnimation) {
        if (!this.isOrWillBeShown()) {
            view.animate().cancel();
            if (this.canAnimate()) {
                visibilityState = 2;
                // Only a button that isn't yet visible starts from zero scale and alpha; a visible
                // one animates from its current values.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setAlpha(0.0F);
                    view.setScaleY(0.0F);
                    view.setScaleX(0.0F);
                }

                view.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(200L).setInterpolator(Interpolators.showInterpolator).setListener(new ShowAnimatorListener(this, withAnimation, listener));
            } else {
                // The immediate path resets alpha and scale to 1, clearing values left by an
                // interrupted hide animation.
                view.internalSetVisibility(View.VISIBLE, withAnimation);
                view.setAlpha(1.0F);
                view.setScaleY(1.0F);
                view.setScaleX(1.0F);
                if (listener != null) {
                    listener.onShown();
                }
            }

        }
    }

    /**
     * Animation needs the view laid out and not in edit mode; before its first layout, changes
     * apply instantly.
     */
    private boolean canAnimate() {
        return ViewCompat.isLaidOut(view) && !view.isInEditMode();
    }

    private void updateLayerType() {
        // On API 19 only, a rotation that isn't a multiple of 90 switches to a software layer,
        // e.g. 45 degrees; 0, 90 or 180 go back to none.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (this.rotation % 90.0F != 0.0F) {
                if (view.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } else if (view.getLayerType() != View.LAYER_TYPE_NONE) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        // Each is checked for null; e.g. a button at 30 degrees gives both the shadow and the
        // delegate -30.
        if (shadowDrawable != null) {
            shadowDrawable.setRotation(-this.rotation);
        }

        if (shadowDelegate != null) {
            shadowDelegate.setRotation(-this.rotation);
        }

    }
}
