/*
 * Base for scene transitions: it picks a platform-specific implementation into the inherited impl
 * field and forwards every callback to it. The capture callbacks call impl directly; the support
 * check and the animator calls cast it to TransitionAnimatorImpl first.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.ViewGroup;

public abstract class SceneTransition extends AnimationBase implements AnimationProvider {

	/**
	 * The superclass always gets true, whatever bo is. When bo is false, impl becomes
	 * KitKatTransitionImpl on API 19 and later or ViewTransitionImpl below, and then captureValues
	 * receives this; when bo is true, impl stays as the superclass left it.
	 */
	SceneTransition(boolean bo) {
		super(true);
		if (!bo) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				impl = new KitKatTransitionImpl();
			} else {
				impl = new ViewTransitionImpl();
			}
			impl.captureValues(this);
		}
	}
	
	@Override
	public void onAnimationStart(TransitionValuesApi14 province) {
		impl.captureStartValues2(province);
	}

	@Override
	public void onAnimationEnd(TransitionValuesApi14 province) {
		impl.captureEndValues2(province);
	}

	@Override
	public boolean isSupported(TransitionValuesApi14 province) {
		// impl must be a TransitionAnimatorImpl here or the cast throws ClassCastException; the
		// two animator methods below cast the same way.
		TransitionAnimatorImpl the_impl = (TransitionAnimatorImpl) impl;
		return the_impl.isSupported(province);
	}

	@Override
	public Animator createEnterAnimator(ViewGroup sceneRoot,
			TransitionValuesApi14 province, int startVisibility,
			TransitionValuesApi14 endProvince, int endVisibility) {
		TransitionAnimatorImpl the_impl = (TransitionAnimatorImpl) impl;
		return the_impl.createEnterAnimator(sceneRoot, province, startVisibility, endProvince, endVisibility);
	}

	@Override
	public Animator createExitAnimator(ViewGroup sceneRoot,
			TransitionValuesApi14 province, int startVisibility,
			TransitionValuesApi14 endProvince, int endVisibility) {
		TransitionAnimatorImpl the_impl = (TransitionAnimatorImpl) impl;
		return the_impl.createExitAnimator(sceneRoot, province, startVisibility, endProvince, endVisibility);
	}

}
