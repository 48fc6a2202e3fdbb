/*
 * Builds a transition set with ordering 1 holding three transitions, added in this order:
 * AnimationController(2), then AnimationHost, then AnimationController(1).
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class TransitionSetCompat extends TransitionSetApi14 {
    public TransitionSetCompat() {
        setOrdering(1);
        addTransition(new AnimationController(2)).addTransition(new AnimationHost()).addTransition(new AnimationController(1));
    }
}
