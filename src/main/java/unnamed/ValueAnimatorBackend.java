/*
 * Implements the animator wrapper on top of one platform ValueAnimator, created with the object
 * and reused for every run. Most methods pass straight through; the listener setters replace
 * rather than add.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
class ValueAnimatorBackend extends ValueAnimatorWrapper.AnimatorImpl {
    private final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public boolean isStarted() {
        // Reports isRunning, so a run still in its start delay counts as not started.
        return animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator preEaseInInterpolator) {
        animator.setInterpolator(preEaseInInterpolator);
    }

    @Override
    public void setUpdateListener(final ImplUpdateListener implAnimatorUpdateListener) {
        // Earlier update listeners are removed first, so at most one wrapper listener is attached;
        // null just clears them.
        animator.removeAllUpdateListeners();
        if (implAnimatorUpdateListener != null) {
            animator.addUpdateListener(new AnimatorUpdateAdapter(this, implAnimatorUpdateListener));
        }
    }

    @Override
    public void setAnimatorListener(final ImplListener implAnimatorListener) {
        // Same rule: previous listeners go, and null leaves none.
        animator.removeAllListeners();
        if (implAnimatorListener != null) {
            animator.addListener(new AnimatorCallbackAdapter(this, implAnimatorListener));
        }
    }

    @Override
    public void setIntValues(int offset1, int width) {
        animator.setIntValues(offset1, width);
    }

    @Override
    public int getIntValue() {
        // Valid only after setIntValues; after setFloatValues the cast throws ClassCastException.
        return (int) animator.getAnimatedValue();
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public float getAnimatedFloat() {
        // The float counterpart, which needs setFloatValues.
        return (float) animator.getAnimatedValue();
    }

    @Override
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public float getFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }
}
