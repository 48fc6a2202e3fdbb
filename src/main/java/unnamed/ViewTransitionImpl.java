package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

/**
 * A SceneTransition's implementation below API 19: a VisibilityTransition that asks the
 * transition for the animators of views that appear or disappear.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ViewTransitionImpl extends TransitionBridge implements TransitionAnimatorImpl {

    @Override
    public void captureValues(ImageAnimationHandler handler, Object transition) {
        super.captureValues(handler, transition != null ? transition : new ProviderVisibility((AnimationProvider) handler));
    }

    @Override
    public boolean isSupported(TransitionValuesApi14 values) {
        return ((VisibilityTransition) delegate).isVisibleState(values);
    }

    @Override
    public Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                        TransitionValuesApi14 endValues, int endVisibility) {
        return ((VisibilityTransition) delegate).onAppear(sceneRoot, startValues, startVisibility, endValues, endVisibility);
    }

    @Override
    public Animator createExitAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                       TransitionValuesApi14 endValues, int endVisibility) {
        return ((VisibilityTransition) delegate).onDisappear(sceneRoot, startValues, startVisibility, endValues, endVisibility);
    }

    static class ProviderVisibility extends VisibilityTransition {
        private final AnimationProvider provider;

        ProviderVisibility(AnimationProvider provider) {
            this.provider = provider;
        }

        @Override
        public Animator onAppear(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                 TransitionValuesApi14 endValues, int endVisibility) {
            return provider.createEnterAnimator(sceneRoot, startValues, startVisibility, endValues, endVisibility);
        }

        @Override
        public Animator onDisappear(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                    TransitionValuesApi14 endValues, int endVisibility) {
            return provider.createExitAnimator(sceneRoot, startValues, startVisibility, endValues, endVisibility);
        }
    }
}
