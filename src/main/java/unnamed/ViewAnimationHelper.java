/*
 * Static helpers that start view animations: fixed scale and rotate tweens pivoting on the view's
 * centre, resource-based enter and exit animations that set the target visibility first, text
 * colour fades through ValueAnimator, and a height animation. The resource-based path loads
 * animations with the application held in a static field. initApplication must therefore run
 * before animateIn, animateOut, animateInvisible or any wrapper around them. The other helpers use
 * only their arguments.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.wellatro.common.R;

public class ViewAnimationHelper {
    /**
     * Assigned only by initApplication; until then appContext has nothing to read.
     */
    private static Application application;

    public static void initApplication() {
        application = CommonBusinessModule.getInstance().getApplication();
    }

    private static Context appContext() {
        return application.getApplicationContext();
    }

    /**
     * Grows to 1.5 times about the centre over 300 ms and then snaps back, because fill-after is
     * off. clearAnimation first drops any running animation so repeated calls restart the pulse.
     */
    public static void pulse(View targetView) {
        Animation animation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(false);
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        targetView.clearAnimation();
        targetView.startAnimation(animation);
    }

    /**
     * Same centred 300 ms scale with caller-given ranges. Unlike pulse, it does not clear an
     * existing animation first.
     */
    public static void scaleView(View targetView, float fromX, float toX, float fromY, float toY) {
        Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        targetView.startAnimation(scaleAnimation);
    }
    /**
     * @param targetView 目标View
     * @param fromDegrees 动画起点位置
     * @param toDegrees 动画结束位置
     * @param duration 动画时长
     */
    public static void rotateView(View targetView, int fromDegrees, int toDegrees, long duration) {
        // Pivots on the view's centre at a constant rate. With fill-after off, the view returns to
        // its original angle when the animation ends.
        Animation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        targetView.startAnimation(rotateAnimation);
    }

    /**
     * Whatever type is passed, NONE is sent down, so the fade runs with the linear interpolator.
     * delay is used as the duration when it is non-negative.
     */
    public static void fadeIn(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        animateIn(v, delay, R.anim.fade_in, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    public static void fadeOut(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        // Ends with the view GONE, so its layout space is released.
        animateOut(v, delay, R.anim.fade_out, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    public static void fadeOutInvisible(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        // Ends with the view INVISIBLE, so it keeps its layout space.
        animateInvisible(v, delay, R.anim.fade_out, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    public static void slideOutRight(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        // Like fadeOut, the view becomes GONE and the interpolator is always linear.
        animateOut(v, delay, R.anim.slide_out_right, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    public static void slideInFromBottom(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        // Makes the view VISIBLE, then plays the bottom slide-in with a linear interpolator.
        animateIn(v, delay, R.anim.slide_in_from_bot, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    public static void slideOutToBottom(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        animateOut(v, delay, R.anim.slide_out_to_bot, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    public static void slideInRight(View v, int delay, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        animateIn(v, delay, R.anim.slide_in_right, listener, ViewAnimationHelper.InterpolatorType.NONE);
    }

    /**
     * Does nothing for a null view or one already VISIBLE, so repeated calls do not restart the
     * animation. Despite its name, delay sets the duration: 200 runs for 200 ms, and any negative
     * value keeps the resource's own duration.
     */
    public static void animateIn(View v, int delay, int resource, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
            // Loads through the static application context, which is why initApplication must have
            // run.
            Animation animation = AnimationUtils.loadAnimation(appContext(), resource);
            if(delay >= 0) {
                animation.setDuration((long)delay);
            }

            if(listener != null) {
                animation.setAnimationListener(listener);
            }

            // Applied after loading, so it replaces any interpolator declared in the animation
            // resource.
            applyInterpolator(animation, type);
            v.startAnimation(animation);
        }
    }

    /**
     * The view becomes GONE at once, before the animation starts, so layout and later visibility
     * checks already treat it as hidden. A view that is already GONE is left untouched.
     */
    public static void animateOut(View v, int delay, int resource, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(appContext(), resource);
            if(delay >= 0) {
                animation.setDuration((long)delay);
            }

            if(listener != null) {
                animation.setAnimationListener(listener);
            }

            applyInterpolator(animation, type);
            v.startAnimation(animation);
        }
    }

    /**
     * Same flow as animateOut, but it sets INVISIBLE and skips views already INVISIBLE.
     */
    public static void animateInvisible(View v, int delay, int resource, Animation.AnimationListener listener, ViewAnimationHelper.InterpolatorType type) {
        if (v != null && v.getVisibility() != View.INVISIBLE) {
            v.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(appContext(), resource);
            if(delay >= 0) {
                animation.setDuration((long)delay);
            }

            if(listener != null) {
                animation.setAnimationListener(listener);
            }

            applyInterpolator(animation, type);
            v.startAnimation(animation);
        }
    }

    /**
     * A null view is ignored. The animator starts at once, and on each frame
     * TextColorUpdateListener writes the interpolated colour.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void animateTextColor(TextView view, int duration, boolean reverse, int colorFrom, int colorTo) {
        if (view != null) {
            ValueAnimator colorAnimator = createColorAnimator(duration, reverse, colorFrom, colorTo);
            colorAnimator.addUpdateListener(new TextColorUpdateListener(view, colorAnimator));
            colorAnimator.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static ValueAnimator createColorAnimator(int duration, boolean reverse, int colorFrom, int colorTo) {
        ValueAnimator colorAnimator;
        if(reverse) {
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(colorTo), Integer.valueOf(colorFrom));
        } else {
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(colorFrom), Integer.valueOf(colorTo));
        }

        if(duration >= 0) {
            colorAnimator.setDuration((long)duration);
        } else {
            colorAnimator.setDuration(500L);
        }

        return colorAnimator;
    }

    /**
     * NONE and any other unlisted value fall through to the linear interpolator.
     */
    private static void applyInterpolator(Animation animation, ViewAnimationHelper.InterpolatorType type) {
        switch(type) {
            case ACC:
                animation.setInterpolator(new AccelerateInterpolator());
                break;
            case DEC:
                animation.setInterpolator(new DecelerateInterpolator());
                break;
            case ACC_DEC:
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case BOUNCE:
                animation.setInterpolator(new BounceInterpolator());
                break;
            case OVERSHOOT:
                animation.setInterpolator(new OvershootInterpolator());
                break;
            default:
                animation.setInterpolator(new LinearInterpolator());
        }

    }

    /**
     * HeightRangeAnimation takes the end height first, so eHeight goes before sHeight here. The view
     * needs layout params, since each frame writes their height.
     */
    public static void animateHeight(View v, int sHeight, int eHeight, int duration, Animation.AnimationListener listener) {
        Animation animation = new HeightRangeAnimation(eHeight, sHeight, v);
        animation.setDuration((long)duration);
        animation.setAnimationListener(listener);
        // Cancels any running animation so the height change starts from a fresh state.
        v.clearAnimation();
        v.startAnimation(animation);
    }

    /**
     * NONE has no case of its own in applyInterpolator and so means linear.
     */
    public static enum InterpolatorType {
            NONE, ACC, DEC, ACC_DEC, BOUNCE, OVERSHOOT;

        private InterpolatorType() {
        }
    }
}
