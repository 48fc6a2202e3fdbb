package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * What an implementation of a visibility transition (SceneTransition) does: tells whether
 * captured values are those of a visible view and makes the animators for a view that appears or
 * disappears.
 */
interface TransitionAnimatorImpl {
    boolean isSupported(TransitionValuesApi14 values);

    Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                 TransitionValuesApi14 endValues, int endVisibility);

    Animator createExitAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                TransitionValuesApi14 endValues, int endVisibility);
}
