package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.ViewGroup;

public class VersionedTransition extends AnimationBase {

    public VersionedTransition() {
        super(true);

        // Below API 19 the legacy implementation is used; the capture and animator calls below all
        // forward to whichever impl is chosen here.
        if (Build.VERSION.SDK_INT < 19) {
            impl = new LegacyTransitionImpl(this);
        }
        else {
            impl = new ChangeBoundsTransition(this);
        }
    }

    @Override
    public void captureStartValues2(TransitionValues tv) {
        impl.captureStartValues(tv);
    }

    @Override
    public void captureEndValues2(TransitionValues tv) {
        impl.captureEndValues(tv);
    }

    @Override
    public Animator createAnimator2(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return impl.createAnimator(sceneRoot, startValues, endValues);
    }
}
