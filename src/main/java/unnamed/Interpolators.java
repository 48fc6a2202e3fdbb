package unnamed;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

/**
 * Material easing curves and linear interpolation of values for the widget animations.
 */
class Interpolators {
    static final Interpolator DEFAULT_INTERPOLATOR = new FastOutSlowInInterpolator();
    static final Interpolator hideInterpolator = new FastOutLinearInInterpolator();
    static final Interpolator showInterpolator = new LinearOutSlowInInterpolator();

    static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    /**
     * Does nothing on each callback, so that subclasses override only what they need.
     */
    static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
