/*
 * Callbacks for a transition animator: build it from the start and end values, and react when it
 * starts and ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

interface ImageAnimationHandler {
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues,
                                   TransitionValuesApi14 endValues);
    public void onAnimationStart(TransitionValuesApi14 values);
    public void onAnimationEnd(TransitionValuesApi14 values);
}
