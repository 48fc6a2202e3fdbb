/*
 * Keeps two animator collections in step with each animator's lifecycle. A started animator joins
 * the controller's currentAnimators list, and an ended one leaves both that list and the shared
 * trackedAnimators map passed in at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.util.ArrayMap;

class AnimatorTrackingListener extends AnimatorListenerAdapter {

    final TransitionApi14 controller;
    final ArrayMap trackedAnimators;

    AnimatorTrackingListener(TransitionApi14 controller, ArrayMap trackedAnimators) {
        this.controller = controller;
        this.trackedAnimators = trackedAnimators;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.currentAnimators.add(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The map is keyed by animator, so this drops the animator's whole entry.
        trackedAnimators.remove(animation);
        controller.currentAnimators.remove(animation);
    }
}
