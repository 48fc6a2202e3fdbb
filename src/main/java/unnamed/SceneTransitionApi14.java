/*
 * Starts a delayed transition on the parent through the API 14 transition manager, passing the
 * wrapped delegate or null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class SceneTransitionApi14 extends ItemBinder {

    @Override
    public void bindView(ViewGroup parent, AnimatorTransition transition) {
        // A non-null transition must be a TransitionBridge, or the cast throws.
        TransitionManagerApi14.beginDelayedTransition(parent, transition == null ? null : ((TransitionBridge) transition).delegate);
    }
}
