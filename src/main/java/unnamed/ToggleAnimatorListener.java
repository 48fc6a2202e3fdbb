package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a hide or toggle animation. The shadow is only finalized and onHidden only called when the
 * animation was not cancelled.
 */
class ToggleAnimatorListener extends AnimatorListenerAdapter {

    final AnimationHelper.AnimationEndCallback callback;
    final boolean visible;
    final RotatingFabVisibility owner;
    private boolean cancelled;

    ToggleAnimatorListener(RotatingFabVisibility owner, boolean visible, AnimationHelper.AnimationEndCallback callback) {
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.shadow.setVisibility(View.VISIBLE, visible);
        // Reset here so a reused listener does not carry a cancel over from an earlier run.
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared on every end, cancelled or not, because Android calls onAnimationEnd after
        // onAnimationCancel too.
        owner.visibility = 0;
        if (!cancelled) {
            owner.shadow.setVisibility(visible ? View.GONE : View.INVISIBLE, visible);
            if (callback != null) {
                callback.onHidden();
            }
        }
    }
}
