package unnamed;

import android.support.transition.R;
import android.view.View;
import android.view.ViewGroup;

/**
 * The scene a scene root shows now, kept in a tag of the root; a delayed transition clears it
 * after letting the old scene exit.
 */
class TransitionScene {
    private final ViewGroup sceneRoot;
    private final Runnable exitAction;

    TransitionScene(ViewGroup sceneRoot, Runnable exitAction) {
        this.sceneRoot = sceneRoot;
        this.exitAction = exitAction;
    }

    static void setCurrentScene(View view, TransitionScene scene) {
        view.setTag(R.id.transition_current_scene, scene);
    }

    static TransitionScene getCurrentScene(View view) {
        return (TransitionScene) view.getTag(R.id.transition_current_scene);
    }

    /**
     * Runs the exit action only while this scene is still the current one of its root.
     */
    public void exit() {
        if (getCurrentScene(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }
}
