package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades views in as they appear (mode 1) and out as they disappear (mode 2). A view that leaves
 * its parent fades out in the scene root's overlay, at the place it had on screen.
 */
@TargetApi(14)
class AnimationController extends VisibilityTransition {
    static final int IN = 1;
    static final int OUT = 2;
    private static final String SCREEN_X = "android:fade:screenX";
    private static final String SCREEN_Y = "android:fade:screenY";

    private final int fadingMode;

    AnimationController(int fadingMode) {
        this.fadingMode = fadingMode;
    }

    /**
     * Equal alphas need no animator: the listener's end runs at once.
     */
    private Animator createAnimation(View view, float startAlpha, float endAlpha, AnimatorListenerAdapter listener) {
        if (startAlpha == endAlpha) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return null;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        if (listener != null) {
            anim.addListener(listener);
        }
        return anim;
    }

    @Override
    public void captureStartValues(TransitionValuesApi14 transitionValues) {
        super.captureStartValues(transitionValues);
        int[] location = new int[2];
        transitionValues.view.getLocationOnScreen(location);
        transitionValues.values.put(SCREEN_X, location[0]);
        transitionValues.values.put(SCREEN_Y, location[1]);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                             TransitionValuesApi14 endValues, int endVisibility) {
        if ((fadingMode & IN) != IN || endValues == null) {
            return null;
        }
        View endView = endValues.view;
        endView.setAlpha(0);
        registerListener(new AlphaAnimatorListener(this, endView));
        return createAnimation(endView, 0, 1, null);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                TransitionValuesApi14 endValues, int endVisibility) {
        if ((fadingMode & OUT) != OUT) {
            return null;
        }
        View view = null;
        View startView = startValues != null ? startValues.view : null;
        View endView = endValues != null ? endValues.view : null;
        View overlayView = null;
        View viewToKeep = null;
        if (endView == null || endView.getParent() == null) {
            if (endView != null) {
                view = overlayView = endView;
            } else if (startView != null && startView.getParent() == null) {
                view = overlayView = startView;
            }
        } else if (endVisibility == View.INVISIBLE || startView == endView) {
            view = viewToKeep = endView;
        } else {
            view = overlayView = startView;
        }
        if (overlayView != null && startValues != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The removed view is drawn in the overlay where it was on screen.
            int screenX = (Integer) startValues.values.get(SCREEN_X);
            int screenY = (Integer) startValues.values.get(SCREEN_Y);
            int[] location = new int[2];
            sceneRoot.getLocationOnScreen(location);
            overlayView.offsetLeftAndRight((screenX - location[0]) - overlayView.getLeft());
            overlayView.offsetTopAndBottom((screenY - location[1]) - overlayView.getTop());
            sceneRoot.getOverlay().add(overlayView);
            return createAnimation(view, 1, 0,
                    new OverlayFadeEndListener(this, view, viewToKeep, endVisibility, overlayView, sceneRoot));
        }
        if (viewToKeep != null) {
            // The view stays in place, visible while it fades, and takes its end visibility after.
            viewToKeep.setVisibility(View.VISIBLE);
            return createAnimation(view, 1, 0,
                    new FadeAnimatorListener(this, view, viewToKeep, endVisibility, null, sceneRoot));
        }
        return null;
    }
}
