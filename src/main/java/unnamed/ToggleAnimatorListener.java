/*
 * Animator listener for a hide animation. The view is VISIBLE while it runs. At end the view is
 * set to GONE or INVISIBLE and onHidden is called, unless the animation was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToggleAnimatorListener extends AnimatorListenerAdapter {

    final ShadowImpl.ShowHideListener callback;
    final boolean visible;
    final RotatingFabVisibility owner;
    private boolean cancelled;

    ToggleAnimatorListener(RotatingFabVisibility owner, boolean visible, ShadowImpl.ShowHideListener callback) {
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.view.internalSetVisibility(View.VISIBLE, visible);
        // Reset at every start, so a cancel from an earlier run does not suppress this run's end
        // handling.
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The state is reset even after a cancel; only the visibility change and the callback are
        // skipped.
        owner.visibilityState = 0;
        if (!cancelled) {
            // The flag chooses GONE when true and INVISIBLE when false.
            owner.view.internalSetVisibility(visible ? View.GONE : View.INVISIBLE, visible);
            if (callback != null) {
                callback.onHidden();
            }
        }
    }
}
