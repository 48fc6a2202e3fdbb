/*
 * Transition whose work is delegated to an implementation chosen once, by platform level, at
 * construction. The three callbacks pass their arguments straight to that impl.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.ViewGroup;

public class CompatTransition extends SceneTransition {
    public CompatTransition() {
        this(-1);
    }

    /**
     * From KitKat on, a FadeTransitionWrapper is used, and below it a CompatTransitionBaseImpl. A
     * positive mode is passed to either. Zero or a negative mode, such as the -1 from the
     * no-argument constructor, uses their default constructors.
     */
    public CompatTransition(int mode) {
        super(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mode > 0) {
                this.impl = new FadeTransitionWrapper(this, mode);
            } else {
                this.impl = new FadeTransitionWrapper(this);
            }
        } else if (mode > 0) {
            this.impl = new CompatTransitionBaseImpl(this, mode);
        } else {
            this.impl = new CompatTransitionBaseImpl(this);
        }
    }

    @Override
    public void onAnimationStart(TransitionValuesApi14 values) {
        this.impl.captureStartValues2(values);
    }

    @Override
    public void onAnimationEnd(TransitionValuesApi14 values) {
        this.impl.captureEndValues2(values);
    }

    @Override
    public Animator createAnimator(ViewGroup viewGroup, TransitionValuesApi14 startValues, TransitionValuesApi14 endValues) {
        return this.impl.createAnimator2(viewGroup, startValues, endValues);
    }
}
