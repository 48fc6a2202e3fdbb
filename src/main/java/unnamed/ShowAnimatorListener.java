/*
 * Animator listener for a show animation. At start it makes the owner's view VISIBLE through
 * internalSetVisibility, passing the visible flag along. At end it resets the owner's
 * visibilityState to 0 and calls onShown when a callback was given.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final ShadowImpl.ShowHideListener callback;
    final boolean visible;
    final RotatingFabVisibility owner;

    ShowAnimatorListener(RotatingFabVisibility owner, boolean visible, ShadowImpl.ShowHideListener callback) {
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.view.internalSetVisibility(View.VISIBLE, visible);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reset even if the animation was cancelled, since onAnimationEnd also runs after a
        // cancel.
        owner.visibilityState = 0;
        if (callback != null) {
            callback.onShown();
        }
    }
}
