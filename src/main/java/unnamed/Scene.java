/*
 * Tracks the current Scene of a root view by storing it in the root's tag under the
 * transition_current_scene id. A scene's exit action runs only while that scene is still current.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.transition.R;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class Scene {
    private ViewGroup sceneRoot;

    Runnable runnable;

    static void setCurrentScene(View root, Scene scene) {
        root.setTag(R.id.transition_current_scene, scene);
    }

    static Scene getCurrentScene(View sceneRoot) {
        return (Scene) sceneRoot.getTag(R.id.transition_current_scene);
    }

    public void exit() {
        // A scene that has since been replaced by another does not run its exit action.
        if (getCurrentScene(sceneRoot) == this) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
