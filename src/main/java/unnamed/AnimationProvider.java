/*
 * Contract for creating the Animator used when a view enters or exits a transition, given the
 * scene root, start and end values and visibilities, and for checking whether given values are
 * supported.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

interface AnimationProvider extends ImageAnimationHandler {

    /**
     * 创建进入的动画
     */
    public abstract Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility, TransitionValuesApi14 endValues, int endVisibility);

    /**
     * 创建出去的动画
     */
    public abstract Animator createExitAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility, TransitionValuesApi14 endValues, int endVisibility);

    boolean isSupported(TransitionValuesApi14 source);
}
