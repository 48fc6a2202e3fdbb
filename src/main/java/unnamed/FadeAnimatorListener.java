/*
 * Tidies views when a fade animation stops. On a normal end the target returns to full opacity and
 * hideView gets the stored visibility, while a view added to the parent's overlay is removed
 * whether or not the animation was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class FadeAnimatorListener extends AnimatorListenerAdapter {
    final View targetView;
    final View hideView;
    final int visibility;
    final View removeView;
    final ViewGroup parent;
    boolean cancelled;
    /**
     * -1 means there is no alpha to restore on cancel; only non-negative values are applied.
     */
    float outer;

    FadeAnimatorListener(AnimationController animationController, View targetView, View hideView, int visibility, View removeView, ViewGroup parent) {
        this.cancelled = false;
        this.outer = -1.0f;
        this.targetView = targetView;
        this.hideView = hideView;
        this.visibility = visibility;
        this.removeView = removeView;
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // An Animator calls end after cancel, so the cancelled flag set below keeps these two
        // steps from running after a cancel.
        if (!this.cancelled) {
            this.targetView.setAlpha(1.0f);
        }
        if (!(this.hideView == null || this.cancelled)) {
            this.hideView.setVisibility(this.visibility);
        }
        if (this.removeView != null) {
            this.parent.getOverlay().remove(this.removeView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
        if (this.outer >= 0.0f) {
            this.targetView.setAlpha(this.outer);
        }
    }
}
