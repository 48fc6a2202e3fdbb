/*
 * Base transition for views that appear or disappear. Start and end captures each record a view's
 * visibility and parent under the two keys in TRANSITION_PROPERTIES. createAnimator compares the
 * two records through getVisibilityInfo and, when there is a real change, calls onAppear or
 * onDisappear. Both hooks return null here, so no animation runs until a subclass overrides them.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
abstract class VisibilityTransition extends TransitionApi14 {
    /**
     * Values are looked up by these exact strings, so captureValues and every reader must use the
     * same keys.
     */
    private static final String[] TRANSITION_PROPERTIES = new String[]{"android:visibility:visibility", "android:visibility:parent"};

    @Override
	public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    private void captureValues(TransitionValuesApi14 values) {
        int visibility = values.view.getVisibility();
        values.values.put("android:visibility:visibility", visibility);
        values.values.put("android:visibility:parent", values.view.getParent());
    }

    @Override
	public void captureStartValues(TransitionValuesApi14 transitionValues) {
        captureValues(transitionValues);
    }

    @Override
	public void captureEndValues(TransitionValuesApi14 transitionValues) {
        captureValues(transitionValues);
    }

    /**
     * A view counts as visible only when its recorded visibility is 0, which is View.VISIBLE, and
     * it had a parent; a null capture counts as not visible.
     */
    public boolean isVisibleState(TransitionValuesApi14 values) {
        if (values == null) {
            return false;
        }
        int visibility = (Integer)values.values.get("android:visibility:visibility");
        View parent = (View)values.values.get("android:visibility:parent");
        return visibility == 0 && parent != null;
    }

    /**
     * A missing capture is recorded as visibility -1 with no parent. When both captures exist, a
     * change in visibility is decided by which side is 0; otherwise a change in parent is decided
     * by which side is null. For example, start VISIBLE and end GONE under the same parent gives a
     * disappearing view. INVISIBLE to GONE, or a move between two parents, stays invalid and gets
     * no animator.
     */
    private VisibilityInfo getVisibilityInfo(TransitionValuesApi14 startValue, TransitionValuesApi14 endValue) {
        VisibilityInfo visInfo = new VisibilityInfo();
        visInfo.isValid = false;
        visInfo.isEntering = false;
        if (startValue != null) {
            visInfo.startVisibility = (Integer)startValue.values.get("android:visibility:visibility");
            visInfo.startParent = (ViewGroup)startValue.values.get("android:visibility:parent");
        } else {
            visInfo.startVisibility = -1;
            visInfo.startParent = null;
        }
        if (endValue != null) {
            visInfo.endVisibility = (Integer)endValue.values.get("android:visibility:visibility");
            visInfo.endParent = (ViewGroup)endValue.values.get("android:visibility:parent");
        } else {
            visInfo.endVisibility = -1;
            visInfo.endParent = null;
        }
        if (startValue != null && endValue != null) {
            // Identical records mean nothing changed, so the info comes back invalid.
            if (visInfo.startVisibility == visInfo.endVisibility && visInfo.startParent == visInfo.endParent) {
                return visInfo;
            }
            if (visInfo.startVisibility != visInfo.endVisibility) {
                if (visInfo.startVisibility == 0) {
                    visInfo.isEntering = false;
                    visInfo.isValid = true;
                } else if (visInfo.endVisibility == 0) {
                    visInfo.isEntering = true;
                    visInfo.isValid = true;
                }
            } else if (visInfo.startParent != visInfo.endParent) {
                if (visInfo.endParent == null) {
                    visInfo.isEntering = false;
                    visInfo.isValid = true;
                } else if (visInfo.startParent == null) {
                    visInfo.isEntering = true;
                    visInfo.isValid = true;
                }
            }
        }
        // Reached with a real effect only when one capture is missing: no start means the view is
        // appearing, and no end means it is leaving.
        if (startValue == null) {
            visInfo.isEntering = true;
            visInfo.isValid = true;
        } else if (endValue == null) {
            visInfo.isEntering = false;
            visInfo.isValid = true;
        }
        return visInfo;
    }

    @Override
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, TransitionValuesApi14 endValues) {
        VisibilityInfo visInfo = getVisibilityInfo(startValues, endValues);
        if (visInfo.isValid) {
            boolean isTarget = false;
            // The target check runs only when target ids or target views are set; a missing view
            // gives an id of -1.
            if (this.targetIds.size() > 0 || this.targetViews.size() > 0) {
                View startView = startValues != null ? startValues.view : null;
                View endView = endValues != null ? endValues.view : null;
                int startId = startView != null ? startView.getId() : -1;
                int endId = endView != null ? endView.getId() : -1;
                if (isValidTarget(startView, startId) || isValidTarget(endView, endId)) {
                    isTarget = true;
                }
            }
            // Views that are not targets and had no parent at either end get no animator.
            if (isTarget || visInfo.startParent != null || visInfo.endParent != null) {
                return visInfo.isEntering ? onAppear(sceneRoot, startValues, visInfo.startVisibility,
                        endValues, visInfo.endVisibility) : onDisappear(sceneRoot,
                        startValues, visInfo.startVisibility, endValues, visInfo.endVisibility);
            }
        }
        return null;
    }

    /**
     * Hook for a view that becomes visible or attached; a missing capture is passed as visibility
     * -1.
     */
    public Animator onAppear(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                             TransitionValuesApi14 endValues, int endVisibility) {
        return null;
    }

    public Animator onDisappear(ViewGroup sceneRoot, TransitionValuesApi14 startValues, int startVisibility,
                                TransitionValuesApi14 endValues, int endVisibility) {
        return null;
    }

    /**
     * Holds the result of comparing two captures: isValid says whether the change is animated, and
     * isEntering chooses appear over disappear.
     */
    static class VisibilityInfo {
        boolean isValid;
		int startVisibility;
		ViewGroup startParent;
        boolean isEntering;
		int endVisibility;
		ViewGroup endParent;

		VisibilityInfo() {
        }
    }
}
