package unnamed;

import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Runs child animations together (ordering 0) or one after another (ordering 1). The set starts
 * with its first child start and ends when no child is pending.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class TransitionSetApi14 extends TransitionApi14 {
    int pendingCount;
    ArrayList<TransitionApi14> transitions = new ArrayList<TransitionApi14>();
    boolean started = false;
    private boolean playTogether = true;
    /**
     * Duration and interpolator go through the ForAll variants, which also push the duration to
     * the children.
     */
    @Override
    public TransitionApi14 setDuration(long duration) {
        return setDurationForAll(duration);
    }
    @Override
    public TransitionApi14 setInterpolator(TimeInterpolator interpolator) {
        return setInterpolatorForAll(interpolator);
    }
    @Override
    public TransitionApi14 registerListener(TransitionListenerSimple listener) {
        return addListener(listener);
    }
    @Override
    public TransitionApi14 unregisterListener(TransitionListenerSimple listener) {
        return removeListener(listener);
    }
    /**
     * clone and copy both give a copy whose children are copies too.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyTransitionSet();
    }
    @Override
    public TransitionApi14 copy() {
        return copyTransitionSet();
    }
    public TransitionSetApi14() {
    }
    /**
     * Any value other than 0 or 1 throws.
     */
    public TransitionSetApi14 setOrdering(int ordering) {
        switch (ordering) {
            case 0:
                playTogether = true;
                break;
            case 1:
                playTogether = false;
                break;
            default:
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet ordering: " + ordering);
        }
        return this;
    }
    /**
     * Null is ignored. The child gets this set as parent and, when the set duration is
     * non-negative, takes that duration in place of its own.
     */
    public TransitionSetApi14 addTransition(TransitionApi14 transition) {
        if (transition != null) {
            transitions.add(transition);
            transition.parentSet = this;
            if (duration >= 0) {
                transition.setDuration(duration);
            }
        }
        return this;
    }
    /**
     * A negative duration is stored on the set but not passed to the children.
     */
    public TransitionSetApi14 setDurationForAll(long duration) {
        super.setDuration(duration);
        if (this.duration >= 0) {
            int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; ++i) {
                transitions.get(i).setDuration(duration);
            }
        }
        return this;
    }
    public TransitionSetApi14 setInterpolatorForAll(TimeInterpolator interpolator) {
        return (TransitionSetApi14) super.setInterpolator(interpolator);
    }
    public TransitionSetApi14 addListener(TransitionListenerSimple listener) {
        return (TransitionSetApi14) super.registerListener(listener);
    }
    public TransitionSetApi14 removeListener(TransitionListenerSimple listener) {
        return (TransitionSetApi14) super.unregisterListener(listener);
    }
    /**
     * Must be registered before any child runs, or a start or end could be missed and pendingCount
     * never reach zero.
     */
    private void addChildListener() {
        TransitionSetListener listener = new TransitionSetListener(this);
        for (TransitionApi14 a : transitions) {
            a.registerListener(listener);
        }
        pendingCount = transitions.size();
    }
    @Override
    protected void createAnimators(ViewGroup sceneRoot, ViewCache startValues,
                                   ViewCache endValues) {
        for (TransitionApi14 childTransition : transitions) {
            childTransition.createAnimators(sceneRoot, startValues, endValues);
        }
    }
    @Override
    protected void runAnimators() {
        // With no children the set still signals start and end, so its listeners are not left
        // waiting.
        if (transitions.isEmpty()) {
            start();
            end();
            return;
        }
        addChildListener();
        if (playTogether) {
            for (TransitionApi14 a : transitions) {
                a.runAnimators();
            }
        } else {
            // Chain the children so each one starts when the previous one ends
            for (int i = 1; i < transitions.size(); ++i) {
                TransitionApi14 previousAnimation = transitions.get(i - 1);
                TransitionApi14 nextAnimation = transitions.get(i);
                // The last child gets no chaining listener.
                previousAnimation.registerListener(new NextTransitionListener(this, nextAnimation));
            }
            TransitionApi14 firstAnimation = transitions.get(0);
            if (firstAnimation != null) {
                firstAnimation.runAnimators();
            }
        }
    }
    @Override
    public void captureStartValues(TransitionValuesApi14 transitionValues) {
        int targetId = transitionValues.view.getId();
        if (isValidTarget(transitionValues.view, targetId)) {
            for (TransitionApi14 childTransition : transitions) {
                if (childTransition.isValidTarget(transitionValues.view, targetId)) {
                    childTransition.captureStartValues(transitionValues);
                }
            }
        }
    }
    @Override
    public void captureEndValues(TransitionValuesApi14 transitionValues) {
        int targetId = transitionValues.view.getId();
        if (isValidTarget(transitionValues.view, targetId)) {
            for (TransitionApi14 childTransition : transitions) {
                if (childTransition.isValidTarget(transitionValues.view, targetId)) {
                    childTransition.captureEndValues(transitionValues);
                }
            }
        }
    }
    @Override
    public void pause(View sceneRoot) {
        // Children are paused, resumed and cancelled after the set itself.
        super.pause(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).pause(sceneRoot);
        }
    }
    @Override
    public void resume(View sceneRoot) {
        super.resume(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).resume(sceneRoot);
        }
    }
    @Override
    protected void cancel() {
        super.cancel();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).cancel();
        }
    }
    @Override
    String toIndentedString(String indent) {
        String result = super.toIndentedString(indent);
        for (int i = 0; i < transitions.size(); ++i) {
            result = result + "\n" + transitions.get(i).toIndentedString(indent + "  ");
        }
        return result;
    }
    /**
     * Start fires once, on the first child start; end fires once, when pendingCount drops to zero.
     */
    static class TransitionSetListener extends AnimationListener {
        TransitionSetApi14 owner;
        TransitionSetListener(TransitionSetApi14 transitionSet) {
            owner = transitionSet;
        }
        @Override
        public void onTransitionStart(TransitionApi14 transition) {
            if (!owner.started) {
                owner.start();
                owner.started = true;
            }
        }
        @Override
        public void onTransitionEnd(TransitionApi14 transition) {
            // pendingCount is set by addChildListener before any child runs.
            --owner.pendingCount;
            if (owner.pendingCount == 0) {
                owner.started = false;
                owner.end();
            }
            // Removed after each end so later runs do not stack listeners.
            transition.unregisterListener(this);
        }
    }
    /**
     * Children are copied and re-added, so the copy shares neither the list nor the children;
     * addTransition also reapplies the set duration.
     */
    public TransitionSetApi14 copyTransitionSet() {
        TransitionSetApi14 newSet = (TransitionSetApi14) super.copy();
        newSet.transitions = new ArrayList<TransitionApi14>();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            newSet.addTransition(transitions.get(i).copy());
        }
        return newSet;
    }
}
