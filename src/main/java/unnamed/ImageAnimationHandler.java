package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * Callbacks that build an image transition animator and observe its start and end.
 */
interface ImageAnimationHandler {
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues2 startValues,
                                   TransitionValues2 endValues);
    public void onAnimationStart(TransitionValues2 values);
    public void onAnimationEnd(TransitionValues2 values);
}
