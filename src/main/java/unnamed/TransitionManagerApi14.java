package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Starts delayed transitions on view groups and keeps track, per thread,
 * of the transitions running on each of them.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class TransitionManagerApi14 {

    private static String TAG = "TransitionManager";

    private static final String[] EMPTY_ARRAY = new String[0];


    /**
     * This is the default transition, used when none is given.
     */
    private static TransitionApi14 DEFAULT_TRANSITION = new TransitionSetCompat();

    /**
     * Per-thread mapping of ViewGroups to the transitions running on them.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<TransitionApi14>>>>
            sRunningTransitions =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<TransitionApi14>>>>();


    /**
     * ViewGroups whose transition waits for their next pre-draw.
     */
    static ArrayList<ViewGroup> pendingGroups = new ArrayList<ViewGroup>();


    /**
     * Returns this thread's map of scene roots to their running transitions. The map is held
     * weakly; once it has been collected, a fresh empty one is made and stored.
     */
    static ArrayMap<ViewGroup, ArrayList<TransitionApi14>> getRunningTransitions() {
        // Retrieve running savedscene for this thread, if any
        WeakReference<ArrayMap<ViewGroup, ArrayList<TransitionApi14>>> runningTransitions =
                sRunningTransitions.get();
        if (runningTransitions == null || runningTransitions.get() == null) {
            ArrayMap<ViewGroup, ArrayList<TransitionApi14>> transitions =
                    new ArrayMap<ViewGroup, ArrayList<TransitionApi14>>();
            runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<TransitionApi14>>>(transitions);
            sRunningTransitions.set(runningTransitions);
        }
        return runningTransitions.get();
    }

    /**
     * Private utility function that makes the transition start on the next pre-draw.
     *
     * @param sceneRoot  The root of the View hierarchy to run the transition on.
     * @param transition The transition to use for this change.
     */
    private static void attachListeners(final ViewGroup sceneRoot, TransitionApi14 transition) {
        // Add listeners to handle proper transition behavior:
        // 1. a pre-draw listener to initiate the transition
        // 2. an attach change listener to handle cancellations when leaving this scene
        if (transition == null || sceneRoot == null) return;
        // One object acts as both listeners, so whichever fires first can remove both.
        PreDrawTransitionListener listener = new PreDrawTransitionListener(transition, sceneRoot);
        sceneRoot.addOnAttachStateChangeListener(listener);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    /**
     * Pauses the transitions running on the scene root, captures the start values
     * of the new transition and exits the current scene.
     *
     * @param sceneRoot  The root of the View hierarchy to run  the transition on.
     * @param transition The transition to use for this change.
     */
    private static void runTransition(ViewGroup sceneRoot, TransitionApi14 transition) {
        // Transitions already running on this root are paused while the new one takes its start
        // values. They are resumed on pre-draw or on detach.
        ArrayMap<ViewGroup, ArrayList<TransitionApi14>> runningTransitions = getRunningTransitions();
        ArrayList<TransitionApi14> transitions = runningTransitions.get(sceneRoot);
        if (transitions != null && transitions.size() > 0) {
            for (TransitionApi14 runningTransition : transitions) {
                runningTransition.pause(sceneRoot);
            }
        }

        if (transition != null) {
            // Start values are taken now, before the layout change the caller makes next.
            transition.captureValues(sceneRoot, true);
        }

        TransitionScene scene = TransitionScene.getCurrentScene(sceneRoot);
        if (scene != null) {
            scene.exit();
        }
    }

    /**
     * Animates the changes the caller makes to sceneRoot before its next draw; a null transition
     * means DEFAULT_TRANSITION. The call is ignored if the root is already pending or has not been
     * laid out.
     */
    public static void beginDelayedTransition(final ViewGroup sceneRoot, TransitionApi14 transition) {
        // Only one transition may wait on a laid-out scene root at a time
        if (pendingGroups.contains(sceneRoot) || !ViewCompat.isLaidOut(sceneRoot)) {
            return;
        }

        // The root stays pending until pre-draw or detach removes it, so a second call before then
        // does nothing.
        pendingGroups.add(sceneRoot);
        if (transition == null) {
            transition = DEFAULT_TRANSITION;
        }
        // A clone is run so that the given instance, which may be the shared default, keeps no
        // captured values.
        final TransitionApi14 transitionClone = transition.copy();

        runTransition(sceneRoot, transitionClone);

        TransitionScene.setCurrentScene(sceneRoot, null);

        attachListeners(sceneRoot, transitionClone);
    }


    /**
     * Removes itself on the first pre-draw or on detach, whichever comes first, so it acts at most
     * once.
     */
    static class PreDrawTransitionListener implements View.OnAttachStateChangeListener,
            ViewTreeObserver.OnPreDrawListener {

        TransitionApi14 transition;
        ViewGroup viewGroup;

        PreDrawTransitionListener(TransitionApi14 transition, ViewGroup viewGroup) {
            this.transition = transition;
            this.viewGroup = viewGroup;
        }

        private void removeListeners() {
            viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
            viewGroup.removeOnAttachStateChangeListener(this);
        }


        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            removeListeners();

            pendingGroups.remove(viewGroup);

            // Don't start the animation just because the view is being detached
            ArrayList<TransitionApi14> runningTransitions = getRunningTransitions().get(viewGroup);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (TransitionApi14 runningTransition : runningTransitions) {
                    runningTransition.resume(viewGroup);
                }
            }
            // The transition never plays, so its captured start values are dropped.
            transition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            // Removing the listeners first makes this run only once per transition.
            removeListeners();

            pendingGroups.remove(viewGroup);

            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<TransitionApi14>> runningTransitions = getRunningTransitions();
            ArrayList<TransitionApi14> currentTransitions = runningTransitions.get(viewGroup);
            ArrayList<TransitionApi14> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<TransitionApi14>();
                runningTransitions.put(viewGroup, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // The copy is made before the new transition is added, so only the transitions
                // paused earlier get resumed.
                previousRunningTransitions = new ArrayList<TransitionApi14>(currentTransitions);
            }
            currentTransitions.add(transition);
            transition.registerListener(new ArrayMapRemovalListener(this, runningTransitions));

            // End values are taken after the layout change, so the animation runs from the start
            // values to these.
            transition.captureValues(viewGroup, false);

            if (previousRunningTransitions != null) {
                for (TransitionApi14 runningTransition : previousRunningTransitions) {
                    runningTransition.resume(viewGroup);
                }
            }

            transition.playAnimation(viewGroup);
            // Returning true lets this frame draw.
            return true;
        }
    }
}
