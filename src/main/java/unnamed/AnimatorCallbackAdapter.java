/*
 * Bridges Android Animator callbacks to an ImplListener. Start, end and cancel events are passed
 * straight through. Repeat and pause events keep the empty defaults of AnimatorListenerAdapter, so
 * they never reach the listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    final ValueAnimatorBackend owner;
    final ValueAnimatorWrapper.AnimatorImpl.ImplListener listener;

    AnimatorCallbackAdapter(ValueAnimatorBackend owner, ValueAnimatorWrapper.AnimatorImpl.ImplListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        listener.onCancel();
    }
}
