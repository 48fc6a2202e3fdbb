package unnamed;

import android.view.animation.Animation;

/**
 * At animation end, resets visibilityState to 0 and then calls onShown on the listener if there is one.
 */
class AnimationEndHandler extends Interpolators.AnimationListenerAdapter {
    final AnimatedView view;
    final ShadowImpl.ShowHideListener listener;

    AnimationEndHandler(AnimatedView animatedView, ShadowImpl.ShowHideListener showHideListener) {
        super();
        this.view = animatedView;
        this.listener = showHideListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The state is reset before the callback, so the listener already sees the reset value.
        this.view.visibilityState = 0;
        if (this.listener != null) {
            this.listener.onShown();
        }
    }
}
