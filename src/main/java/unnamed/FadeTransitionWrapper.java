/*
 * Adapts a platform Fade, handed to captureValues together with the handler, to
 * TransitionAnimatorImpl. Each method casts the inherited transition field back to Fade and
 * forwards to it after converting the arguments with toTransitionValues. The mode constructor
 * passes the Fade mode through unchanged, for example Fade.IN or Fade.OUT.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Fade;
import android.view.ViewGroup;

/**
 * Adapts the platform Fade to TransitionAnimatorImpl and converts TransitionValuesApi14 on every
 * call. Needs KitKat or later.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class FadeTransitionWrapper extends TransitionWrapper implements TransitionAnimatorImpl {
    public FadeTransitionWrapper(ImageAnimationHandler handler) {
        captureValues(handler, new Fade());
    }

    public FadeTransitionWrapper(ImageAnimationHandler handler, int mode) {
        captureValues(handler, new Fade(mode));
    }

    @Override
    public boolean isSupported(TransitionValuesApi14 transitionValues) {
        // A view counts as supported when the Fade's isVisible reports the converted values as
        // visible.
        return ((Fade) transition).isVisible(toTransitionValues(transitionValues));
    }

    @Override
    public Animator createEnterAnimator(ViewGroup ViewGroup, TransitionValuesApi14 startValues, int startVisibility, TransitionValuesApi14 endValues, int endVisibility) {
        // Enter maps to onAppear and exit to onDisappear; both value sets are converted and the
        // visibility ints are passed unchanged.
        return ((Fade) transition).onAppear(ViewGroup, toTransitionValues(startValues), startVisibility, toTransitionValues(endValues), endVisibility);
    }

    @Override
    public Animator createExitAnimator(ViewGroup ViewGroup, TransitionValuesApi14 startValues, int startVisibility, TransitionValuesApi14 endValues, int endVisibility) {
        return ((Fade) transition).onDisappear(ViewGroup, toTransitionValues(startValues), startVisibility, toTransitionValues(endValues), endVisibility);
    }
}
