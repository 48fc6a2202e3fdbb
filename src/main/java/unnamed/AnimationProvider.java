package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

interface AnimationProvider extends ImageAnimationHandler {

    /**
     * 创建进入的动画
     */
    public abstract Animator createEnterAnimator(ViewGroup sceneRoot, TransitionValues2 startValues, int startVisibility, TransitionValues2 endValues, int endVisibility);

    /**
     * 创建出去的动画
     */
    public abstract Animator createExitAnimator(ViewGroup sceneRoot, TransitionValues2 startValues, int startVisibility, TransitionValues2 endValues, int endVisibility);

    boolean isSupported(TransitionValues2 source);
}
