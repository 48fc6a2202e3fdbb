package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Animates the change of a view's bounds (left, top, right, bottom) inside the same parent.
 */
@TargetApi(14)
class AnimationHost extends TransitionApi14 {
    private static final String BOUNDS = "android:changeBounds:bounds";
    private static final String PARENT = "android:changeBounds:parent";
    private static final String[] TRANSITION_PROPERTIES = {BOUNDS, PARENT};

    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    private void captureValues(TransitionValuesApi14 values) {
        View view = values.view;
        values.values.put(BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        values.values.put(PARENT, view.getParent());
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
     * Null when either side is missing, the parent changed or the bounds are the same; otherwise
     * the view starts at its old bounds and animates each edge that moved.
     */
    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, TransitionValuesApi14 endValues) {
        if (startValues == null || endValues == null
                || startValues.values.get(PARENT) != endValues.values.get(PARENT)) {
            return null;
        }
        Rect start = (Rect) startValues.values.get(BOUNDS);
        Rect end = (Rect) endValues.values.get(BOUNDS);
        View view = endValues.view;
        ArrayList<PropertyValuesHolder> changes = new ArrayList<PropertyValuesHolder>();
        if (start.left != end.left) {
            view.setLeft(start.left);
            changes.add(PropertyValuesHolder.ofInt("left", start.left, end.left));
        }
        if (start.top != end.top) {
            view.setTop(start.top);
            changes.add(PropertyValuesHolder.ofInt("top", start.top, end.top));
        }
        if (start.right != end.right) {
            view.setRight(start.right);
            changes.add(PropertyValuesHolder.ofInt("right", start.right, end.right));
        }
        if (start.bottom != end.bottom) {
            view.setBottom(start.bottom);
            changes.add(PropertyValuesHolder.ofInt("bottom", start.bottom, end.bottom));
        }
        if (changes.isEmpty()) {
            return null;
        }
        registerListener(new CancelTrackingAdapter(this));
        return ObjectAnimator.ofPropertyValuesHolder(view, changes.toArray(new PropertyValuesHolder[changes.size()]));
    }
}
