/*
 * Transition that picks its implementation by platform level: below KitKat (API 19) it uses a
 * legacy implementation, otherwise a change-bounds one. Start and end callbacks forward to the
 * implementation's capture methods, and animator creation is delegated to it as well.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.ViewGroup;

public class VersionedTransition extends AnimationBase {

    public VersionedTransition() {
        super(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            impl = new LegacyTransitionImpl(this);
        }
        else {
            impl = new ChangeBoundsTransition(this);
        }
    }

    @Override
    public void onAnimationStart(TransitionValuesApi14 tv) {
        impl.captureStartValues2(tv);
    }

    @Override
    public void onAnimationEnd(TransitionValuesApi14 tv) {
        impl.captureEndValues2(tv);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, TransitionValuesApi14 endValues) {
        return impl.createAnimator2(sceneRoot, startValues, endValues);
    }
}
