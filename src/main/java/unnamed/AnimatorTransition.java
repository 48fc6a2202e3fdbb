package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.ViewGroup;

/**
 * Base class for transitions that build an animator from captured start and end values.
 */
abstract class AnimatorTransition {

    /**
     * Captures values for the given handler without an extra argument.
     *
     * @param target : image animation handle to be bound with
     */
    public void captureValues(ImageAnimationHandler target) {
        // Convenience overload that passes null as the extra argument.
        captureValues(target, null);
    }

    /**
     * Captures values for the given handler.
     *
     * @param target : image animation handle to be bound with
     * @param v      : extra argument, may be null
     */
    public abstract void captureValues(final ImageAnimationHandler target, final Object v);

    /**
     * Returns a transition, so setup calls can be chained.
     */
    public abstract AnimatorTransition setDuration(long duration);

    public abstract AnimatorTransition setInterpolator(TimeInterpolator interpolator);

    /**
     * Captures the start and end value structures that createAnimator2 later compares.
     */
    public abstract void captureStartValues2(final TransitionValuesApi14 structure);

    public abstract void captureEndValues2(final TransitionValuesApi14 structure);

    /**
     * Create changing animator, for animation transition purpose
     *
     * @param sceneRoot   : the root for animation view, base view
     * @param startValues : the current value structure
     * @param endValues   : the end value structure
     * @return : the animator for the transition
     */
    public abstract Animator createAnimator2(ViewGroup sceneRoot, TransitionValuesApi14 startValues,
                                             TransitionValuesApi14 endValues);
}
