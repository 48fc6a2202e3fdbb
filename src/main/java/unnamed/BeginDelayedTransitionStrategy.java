/*
 * Starts a delayed platform transition on a root view group, using the transition held inside a
 * TransitionWrapper.
 */
package unnamed;

import android.annotation.TargetApi;
import android.transition.TransitionManager;
import android.view.ViewGroup;

@TargetApi(19)
class BeginDelayedTransitionStrategy extends ItemBinder {
    @Override
    public void bindView(ViewGroup root, AnimatorTransition transitions) {
        // Null passes through as null; any other value must be a TransitionWrapper or the cast
        // throws.
        TransitionManager.beginDelayedTransition(root, transitions == null ? null : ((TransitionWrapper) transitions).transition);
    }
}
