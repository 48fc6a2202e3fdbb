package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * What an implementation of a visibility transition (SceneTransition) does: tells whether
 * captured values are those of a visible view and makes the animators for a view that appears or
 * disappears.
 */
interface TransitionAnimatorImpl {
    boolean isSupported(TransitionValues2 values);

    Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValues2 startValues, int startVisibility,
                                 TransitionValues2 endValues, int endVisibility);

    Animator createExitAnimator(ViewGroup sceneRoot, TransitionValues2 startValues, int startVisibility,
                                TransitionValues2 endValues, int endVisibility);
}
