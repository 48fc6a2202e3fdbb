package unnamed;

import android.os.Build;

/**
 * A set of transitions played together or in order, built on the platform TransitionSet from API
 * 19 and on TransitionSetApi14 below.
 */
public class VersionAwareTransition extends AnimationBase {

    public VersionAwareTransition() {
        super(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new TransitionSetBuilder(this);
        } else {
            impl = new ChainBuilder(this);
        }
    }

    public VersionAwareTransition addTransition(AnimationBase transition) {
        ((Builder) impl).selectItem(transition.impl);
        return this;
    }

    @Override
    public void onAnimationStart(TransitionValuesApi14 values) {
        impl.captureStartValues2(values);
    }

    @Override
    public void onAnimationEnd(TransitionValuesApi14 values) {
        impl.captureEndValues2(values);
    }
}
