/*
 * Gives callers one animator API over a swappable AnimatorImpl backend that holds all animation
 * state. The wrapper keeps only the backend, so each getter reports the backend's current value.
 * Listeners handed to the wrapper are wrapped in adapter objects built with both this wrapper and
 * the listener. These adapters bridge the backend's argument-free callbacks to listener methods
 * that take a ValueAnimatorWrapper. Passing null to either listener setter clears the backend's
 * listener.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Delegates all calls to an {@link AnimatorImpl}.
 */
public class ValueAnimatorWrapper {

    private final AnimatorImpl impl;

    /**
     * Package-private, so only code in this package chooses the backend.
     */
    ValueAnimatorWrapper(AnimatorImpl impl) {
        this.impl = impl;
    }

    public void start() {
        impl.start();
    }

    public boolean isStarted() {
        return impl.isStarted();
    }

    public void setInterpolator(Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    public void setUpdateListener(final UpdateListener updateListener) {
        if (null != updateListener) {
            impl.setUpdateListener(new CallbackAdapterB(this, updateListener));
        } else {
            impl.setUpdateListener(null);
        }
    }

    public void setAnimatorListener(final AnimatorListener listener) {
        if (null != listener) {
            AnimatorImpl.ImplListener subscriber = new ActionCallbackAdapter(this, listener);
            impl.setAnimatorListener(subscriber);
        } else {
            impl.setAnimatorListener(null);
        }
    }

    /**
     * An integer range is read back through getIntValue, and a float range set with setFloatValues
     * pairs with getAnimatedFloat.
     */
    public void setIntValues(int start, int end) {
        impl.setIntValues(start, end);
    }

    public int getIntValue() {
        return impl.getIntValue();
    }

    public void setFloatValues(float start, float end) {
        impl.setFloatValues(start, end);
    }

    public float getFraction() {
        return impl.getFraction();
    }

    public void setDuration(long durationMs) {
        impl.setDuration(durationMs);
    }

    public void cancel() {
        impl.cancel();
    }

    public float getAnimatedFloat() {
        return impl.getAnimatedFloat();
    }

    public void reverse() {
        impl.end();
    }

    public long getDuration() {
        return impl.getDuration();
    }

    public interface UpdateListener {

        void onUpdate(ValueAnimatorWrapper animator);
    }

    public interface AnimatorListener {

        void onAnimationStart(ValueAnimatorWrapper animator);

        void onAnimationEnd(ValueAnimatorWrapper animator);

        void onAnimationCancel(ValueAnimatorWrapper animator);
    }

    /**
     * Factory for obtaining wrappers without naming a backend.
     */
    public interface AnimatorProvider {
        ValueAnimatorWrapper createAnimator();
    }

    /**
     * Empty callbacks for callers that need only some of the three events.
     */
    static class NoOpAnimatorListener implements AnimatorListener {

        @Override
        public void onAnimationStart(ValueAnimatorWrapper animator) {
        }

        @Override
        public void onAnimationEnd(ValueAnimatorWrapper animator) {
        }

        @Override
        public void onAnimationCancel(ValueAnimatorWrapper animator) {
        }
    }

    /**
     * Backend contract; ImplUpdateListener and ImplListener mirror the outer listener interfaces
     * without the wrapper argument.
     */
    abstract static class AnimatorImpl {

        abstract void start();

        abstract boolean isStarted();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setUpdateListener(ImplUpdateListener updateListener);

        abstract void setIntValues(int start, int end);

        abstract int getIntValue();

        abstract void setFloatValues(float start, float end);

        abstract float getFraction();

        abstract void setAnimatorListener(ImplListener listener);

        abstract void setDuration(long durationMs);

        abstract void cancel();

        abstract float getAnimatedFloat();

        abstract void end();

        abstract long getDuration();

        interface ImplUpdateListener {

            void onUpdate();
        }

        interface ImplListener {

            void onStart();

            void onEnd();

            void onCancel();
        }
    }
}
