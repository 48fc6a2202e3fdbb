package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A transition for API 14 and up: it captures values of the views under a scene root before and
 * after a change, makes an animator for each view whose values differ and runs them, telling its
 * listeners when it starts, ends, is cancelled, paused or resumed.
 */
@TargetApi(14)
abstract class TransitionApi14 implements Cloneable {

    /** Animators still running, with the view and the values they animate to, per thread. */
    private static ThreadLocal<ArrayMap<Animator, AnimationInfo>> runningAnimators =
            new ThreadLocal<ArrayMap<Animator, AnimationInfo>>();

    long duration = -1;
    TimeInterpolator interpolator;
    ArrayList<Integer> targetIds = new ArrayList<Integer>();
    ArrayList<View> targetViews = new ArrayList<View>();
    TransitionSetApi14 parentSet;
    ArrayList<Animator> currentAnimators = new ArrayList<Animator>();
    private ArrayList<Animator> animators = new ArrayList<Animator>();
    private ArrayList<TransitionListenerSimple> listeners;
    private ViewCache startValues = new ViewCache();
    private ViewCache endValues = new ViewCache();
    private int numInstances;
    private boolean ended;

    public abstract void captureStartValues(TransitionValuesApi14 transitionValues);

    public abstract void captureEndValues(TransitionValuesApi14 transitionValues);

    /**
     * Null means that this transition does not animate the change.
     */
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, TransitionValuesApi14 endValues) {
        return null;
    }

    /**
     * The captured keys that decide whether a running animator already goes to the same end.
     */
    public String[] getTransitionProperties() {
        return null;
    }

    public TransitionApi14 setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TransitionApi14 setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public TransitionApi14 registerListener(TransitionListenerSimple listener) {
        if (listeners == null) {
            listeners = new ArrayList<TransitionListenerSimple>();
        }
        listeners.add(listener);
        return this;
    }

    public TransitionApi14 unregisterListener(TransitionListenerSimple listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.size() == 0) {
                listeners = null;
            }
        }
        return this;
    }

    private static ArrayMap<Animator, AnimationInfo> getRunningAnimators() {
        ArrayMap<Animator, AnimationInfo> animators = runningAnimators.get();
        if (animators == null) {
            animators = new ArrayMap<Animator, AnimationInfo>();
            runningAnimators.set(animators);
        }
        return animators;
    }

    /**
     * With no targets every view is one; otherwise the view or its id must be among them.
     */
    boolean isValidTarget(View target, int targetId) {
        if (targetIds.size() == 0 && targetViews.size() == 0) {
            return true;
        }
        if (targetIds.contains(targetId)) {
            return true;
        }
        return target != null && targetViews.contains(target);
    }

    /**
     * Pairs each start capture with the end capture of the same view (or id, or list item id) and
     * keeps the animators made for the pairs that changed.
     */
    protected void createAnimators(ViewGroup sceneRoot, ViewCache startValues, ViewCache endValues) {
        ArrayMap<View, TransitionValuesApi14> endCopy = new ArrayMap<View, TransitionValuesApi14>(endValues.viewHolders);
        ArrayList<TransitionValuesApi14> startList = new ArrayList<TransitionValuesApi14>();
        ArrayList<TransitionValuesApi14> endList = new ArrayList<TransitionValuesApi14>();
        for (View view : startValues.viewHolders.keySet()) {
            int id = view.getId();
            TransitionValuesApi14 end = endValues.viewHolders.get(view);
            if (end != null) {
                endCopy.remove(view);
            } else if (id != View.NO_ID) {
                end = endValues.positionHolders.get(id);
                if (end != null) {
                    endCopy.remove(end.view);
                }
            }
            if (isValidTarget(view, id)) {
                startList.add(startValues.viewHolders.get(view));
                endList.add(end);
            }
        }
        for (int i = 0; i < startValues.idHolders.size(); i++) {
            TransitionValuesApi14 start = startValues.idHolders.valueAt(i);
            if (isValidTarget(start.view, start.view.getId())) {
                startList.add(start);
                endList.add(endValues.idHolders.get(startValues.idHolders.keyAt(i)));
            }
        }
        for (View view : endCopy.keySet()) {
            if (isValidTarget(view, view.getId())) {
                startList.add(null);
                endList.add(endCopy.get(view));
            }
        }
        for (int i = 0; i < endValues.idHolders.size(); i++) {
            if (startValues.idHolders.get(endValues.idHolders.keyAt(i)) == null) {
                TransitionValuesApi14 end = endValues.idHolders.valueAt(i);
                if (isValidTarget(end.view, end.view.getId())) {
                    startList.add(null);
                    endList.add(end);
                }
            }
        }
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (int i = 0; i < startList.size(); i++) {
            TransitionValuesApi14 start = startList.get(i);
            TransitionValuesApi14 end = endList.get(i);
            if ((start == null && end == null) || (start != null && start.equals(end))) {
                continue;
            }
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator == null) {
                continue;
            }
            View view = end != null ? end.view : start.view;
            TransitionValuesApi14 infoValues = null;
            String[] properties = getTransitionProperties();
            if (end != null && properties != null && properties.length > 0) {
                infoValues = new TransitionValuesApi14();
                infoValues.view = view;
                for (String property : properties) {
                    infoValues.values.put(property, end.values.get(property));
                }
                // An animator of this kind already running to the same values makes a new one
                // needless.
                for (int j = 0; j < running.size(); j++) {
                    AnimationInfo info = running.valueAt(j);
                    if (info.view == view && info.owner.getClass() == getClass() && infoValues.equals(info.values)) {
                        animator = null;
                        break;
                    }
                }
            }
            if (animator != null) {
                running.put(animator, new AnimationInfo(view, this, infoValues));
                animators.add(animator);
            }
        }
    }

    /**
     * Starts the animators made by createAnimators; the transition ends when the last one ends.
     */
    protected void runAnimators() {
        start();
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (Animator animator : animators) {
            if (running.containsKey(animator)) {
                start();
                animator.addListener(new AnimatorTrackingListener(this, running));
                if (duration >= 0) {
                    animator.setDuration(duration);
                }
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animator.addListener(new TransitionAnimatorEndListener(this));
                animator.start();
            }
        }
        animators.clear();
        end();
    }

    /**
     * Captures the start (true) or end values of the targets, or of every view under the root.
     */
    void captureValues(ViewGroup sceneRoot, boolean start) {
        clearValues(start);
        if (targetIds.size() > 0 || targetViews.size() > 0) {
            for (int id : targetIds) {
                View view = sceneRoot.findViewById(id);
                if (view != null) {
                    captureView(view, start, false, 0);
                }
            }
            for (View view : targetViews) {
                captureView(view, start, false, 0);
            }
        } else {
            captureHierarchy(sceneRoot, start);
        }
    }

    private void captureHierarchy(View view, boolean start) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ListView) {
            // A list item is only known again by its item id, so unstable ids are left out.
            ListView list = (ListView) view.getParent();
            if (list.getAdapter() == null || !list.getAdapter().hasStableIds()) {
                return;
            }
            captureView(view, start, true, list.getItemIdAtPosition(list.getPositionForView(view)));
        } else {
            captureView(view, start, false, 0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(group.getChildAt(i), start);
            }
        }
    }

    private void captureView(View view, boolean start, boolean listItem, long itemId) {
        TransitionValuesApi14 values = new TransitionValuesApi14();
        values.view = view;
        if (start) {
            captureStartValues(values);
        } else {
            captureEndValues(values);
        }
        ViewCache cache = start ? startValues : endValues;
        if (listItem) {
            cache.idHolders.put(itemId, values);
        } else {
            cache.viewHolders.put(view, values);
            if (view.getId() >= 0) {
                cache.positionHolders.put(view.getId(), values);
            }
        }
    }

    void clearValues(boolean start) {
        ViewCache cache = start ? startValues : endValues;
        cache.viewHolders.clear();
        cache.positionHolders.clear();
        cache.idHolders.clear();
    }

    /**
     * Cancels running animators of views whose values changed again, then makes and runs the
     * animators for the captured start and end values.
     */
    void playAnimation(ViewGroup sceneRoot) {
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (int i = running.size() - 1; i >= 0; i--) {
            Animator animator = running.keyAt(i);
            AnimationInfo info = running.valueAt(i);
            if (info.view == null || info.values == null || info.view.getContext() != sceneRoot.getContext()) {
                continue;
            }
            TransitionValuesApi14 newValues = endValues.viewHolders.get(info.view);
            if (newValues == null) {
                newValues = endValues.positionHolders.get(info.view.getId());
            }
            if (newValues != null && changed(info.values, newValues)) {
                if (animator.isRunning() || animator.isStarted()) {
                    animator.cancel();
                } else {
                    running.removeAt(i);
                }
            }
        }
        createAnimators(sceneRoot, startValues, endValues);
        runAnimators();
    }

    private static boolean changed(TransitionValuesApi14 oldValues, TransitionValuesApi14 newValues) {
        for (String key : oldValues.values.keySet()) {
            Object oldValue = oldValues.values.get(key);
            Object newValue = newValues.values.get(key);
            if (oldValue != null && newValue != null && !oldValue.equals(newValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the animators running on views under the root and tells the listeners.
     */
    public void pause(View sceneRoot) {
        if (!ended) {
            stopRunningAnimators(sceneRoot, true);
            for (TransitionListenerSimple listener : copyListeners()) {
                listener.onTransitionPause(this);
            }
        }
    }

    /**
     * Ends the animators on views under the root at their end values and tells the listeners.
     */
    public void resume(View sceneRoot) {
        if (!ended) {
            stopRunningAnimators(sceneRoot, false);
            for (TransitionListenerSimple listener : copyListeners()) {
                listener.onTransitionResume(this);
            }
        }
    }

    private static void stopRunningAnimators(View sceneRoot, boolean cancel) {
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (int i = running.size() - 1; i >= 0; i--) {
            AnimationInfo info = running.valueAt(i);
            if (info.view != null && info.view.getRootView() == sceneRoot.getRootView()) {
                if (cancel) {
                    running.keyAt(i).cancel();
                } else {
                    running.keyAt(i).end();
                }
            }
        }
    }

    protected void cancel() {
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).cancel();
        }
        for (TransitionListenerSimple listener : copyListeners()) {
            listener.onTransitionCancel(this);
        }
    }

    /**
     * Listeners hear the start once however many animators start.
     */
    protected void start() {
        if (numInstances == 0) {
            for (TransitionListenerSimple listener : copyListeners()) {
                listener.onTransitionStart(this);
            }
            ended = false;
        }
        numInstances++;
    }

    /**
     * Listeners hear the end once the last started animator has ended.
     */
    protected void end() {
        numInstances--;
        if (numInstances == 0) {
            for (TransitionListenerSimple listener : copyListeners()) {
                listener.onTransitionEnd(this);
            }
            ended = true;
        }
    }

    private ArrayList<TransitionListenerSimple> copyListeners() {
        return listeners == null ? new ArrayList<TransitionListenerSimple>()
                : new ArrayList<TransitionListenerSimple>(listeners);
    }

    /**
     * A copy with its own capture maps and animator list; targets and listeners are shared.
     */
    public TransitionApi14 copy() {
        try {
            TransitionApi14 copy = (TransitionApi14) super.clone();
            copy.animators = new ArrayList<Animator>();
            copy.currentAnimators = new ArrayList<Animator>();
            copy.startValues = new ViewCache();
            copy.endValues = new ViewCache();
            copy.numInstances = 0;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toIndentedString("");
    }

    String toIndentedString(String indent) {
        String result = indent + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
        if (duration != -1) {
            result += "dur(" + duration + ") ";
        }
        if (interpolator != null) {
            result += "interp(" + interpolator + ") ";
        }
        if (targetIds.size() > 0 || targetViews.size() > 0) {
            result += "tgts(" + targetIds + targetViews + ")";
        }
        return result;
    }

    /**
     * What a transition tells about its progress.
     */
    interface TransitionListenerSimple {
        void onTransitionStart(TransitionApi14 transition);

        void onTransitionEnd(TransitionApi14 transition);

        void onTransitionCancel(TransitionApi14 transition);

        void onTransitionPause(TransitionApi14 transition);

        void onTransitionResume(TransitionApi14 transition);
    }

    /**
     * Does nothing on each callback, so that subclasses override only what they need.
     */
    abstract static class AnimationListener implements TransitionListenerSimple {
        public void onTransitionStart(TransitionApi14 transition) {
        }

        public void onTransitionEnd(TransitionApi14 transition) {
        }

        public void onTransitionCancel(TransitionApi14 transition) {
        }

        public void onTransitionPause(TransitionApi14 transition) {
        }

        public void onTransitionResume(TransitionApi14 transition) {
        }
    }

    private static class AnimationInfo {
        final View view;
        final TransitionApi14 owner;
        final TransitionValuesApi14 values;

        AnimationInfo(View view, TransitionApi14 owner, TransitionValuesApi14 values) {
            this.view = view;
            this.owner = owner;
            this.values = values;
        }
    }
}
