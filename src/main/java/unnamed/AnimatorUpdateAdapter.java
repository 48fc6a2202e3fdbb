/*
 * Bridges the platform ValueAnimator's per-frame callback to the wrapper's own update listener.
 * onUpdate takes no arguments, so a listener that needs the current value must read it from the
 * backend's getters.
 */
package unnamed;

import android.animation.ValueAnimator;

class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    final ValueAnimatorBackend owner;

    AnimatorUpdateAdapter(ValueAnimatorBackend socialValueAnimatorBackend, ValueAnimatorWrapper.AnimatorImpl.ImplUpdateListener implAnimatorUpdateListener) {
        this.owner = socialValueAnimatorBackend;
        this.listener = implAnimatorUpdateListener;
    }

    public final ValueAnimatorWrapper.AnimatorImpl.ImplUpdateListener listener;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.listener.onUpdate();
    }
}
