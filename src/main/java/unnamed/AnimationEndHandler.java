package unnamed;

import android.view.animation.Animation;

/**
 * At animation end, resets animState to 0 and then calls onShown on the listener if there is one.
 */
class AnimationEndHandler extends AnimationHelper.AnimationListener {
    final AnimatedView view;
    final ShowHideAnimator.ShowHideListener listener;

    AnimationEndHandler(AnimatedView animatedView, ShowHideAnimator.ShowHideListener showHideListener) {
        super();
        this.view = animatedView;
        this.listener = showHideListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The state is reset before the callback, so the listener already sees the reset value.
        this.view.animState = 0;
        if (this.listener != null) {
            this.listener.onShown();
        }
    }
}
