package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.view.ViewGroup;

/**
 * The fade of CompatTransition below API 19: the handler's calls go to an AnimationController.
 */
@TargetApi(14)
class CompatTransitionBaseImpl extends TransitionBridge implements TransitionAnimatorImpl {

    CompatTransitionBaseImpl(ImageAnimationHandler handler) {
        this(handler, AnimationController.IN | AnimationController.OUT);
    }

    CompatTransitionBaseImpl(ImageAnimationHandler handler, int mode) {
        captureValues(handler, new AnimationController(mode));
    }

    @Override
    public boolean isSupported(TransitionValues2 values) {
        return ((AnimationController) delegate).isVisibleState(values);
    }

    @Override
    public Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValues2 startValues, int startVisibility,
                                        TransitionValues2 endValues, int endVisibility) {
        return ((AnimationController) delegate).onAppear(sceneRoot, startValues, startVisibility, endValues, endVisibility);
    }

    @Override
    public Animator createExitAnimator(ViewGroup sceneRoot, TransitionValues2 startValues, int startVisibility,
                                       TransitionValues2 endValues, int endVisibility) {
        return ((AnimationController) delegate).onDisappear(sceneRoot, startValues, startVisibility, endValues, endVisibility);
    }
}
