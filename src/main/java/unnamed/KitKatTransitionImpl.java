package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.ViewGroup;

/**
 * A SceneTransition's implementation from API 19: a platform Visibility that asks the transition
 * for the animators of views that appear or disappear.
 */
@TargetApi(19)
class KitKatTransitionImpl extends TransitionWrapper implements TransitionAnimatorImpl {

    @Override
    public void captureValues(ImageAnimationHandler handler, Object transition) {
        super.captureValues(handler, transition != null ? transition : new PlatformVisibility((AnimationProvider) handler));
    }

    @Override
    public boolean isSupported(TransitionValuesApi14 values) {
        return ((Visibility) transition).isVisible(toTransitionValues(values));
    }

    @Override
    public Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                        TransitionValuesApi14 endValues, int endVisibility) {
        return ((Visibility) transition).onAppear(sceneRoot, toTransitionValues(startValues), startVisibility,
                toTransitionValues(endValues), endVisibility);
    }

    @Override
    public Animator createExitAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                       TransitionValuesApi14 endValues, int endVisibility) {
        return ((Visibility) transition).onDisappear(sceneRoot, toTransitionValues(startValues), startVisibility,
                toTransitionValues(endValues), endVisibility);
    }

    static class PlatformVisibility extends Visibility {
        private final AnimationProvider provider;

        PlatformVisibility(AnimationProvider provider) {
            this.provider = provider;
        }

        @Override
        public Animator onAppear(ViewGroup sceneRoot, TransitionValues startValues, int startVisibility,
                                 TransitionValues endValues, int endVisibility) {
            return provider.createEnterAnimator(sceneRoot, toSnapshot(startValues), startVisibility,
                    toSnapshot(endValues), endVisibility);
        }

        @Override
        public Animator onDisappear(ViewGroup sceneRoot, TransitionValues startValues, int startVisibility,
                                    TransitionValues endValues, int endVisibility) {
            return provider.createExitAnimator(sceneRoot, toSnapshot(startValues), startVisibility,
                    toSnapshot(endValues), endVisibility);
        }
    }
}
