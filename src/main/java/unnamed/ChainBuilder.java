/*
 * Chains transition settings onto one TransitionSetApi14. The constructor registers that set
 * through captureValues with the given handler. selectIndex and selectItem implement Builder and
 * return this same builder, so calls can be chained.
 */
package unnamed;

import android.annotation.TargetApi;

@TargetApi(14)
class ChainBuilder extends TransitionBridge implements Builder {
    private TransitionSetApi14 params = new TransitionSetApi14();

    public ChainBuilder(ImageAnimationHandler handler) {
        super();
        captureValues(handler, params);
    }

    @Override
    public Builder selectIndex(int index) {
        return setOrdering(index);
    }

    public ChainBuilder setOrdering(int ordering) {
        params.setOrdering(ordering);
        return this;
    }

    @Override
    public Builder selectItem(AnimatorTransition animator) {
        return addTransition(animator);
    }

    public ChainBuilder addTransition(AnimatorTransition animator) {
        // The animator must be a TransitionBridge, otherwise the cast throws ClassCastException.
        // Only its delegate is added to the set.
        TransitionBridge bridge = (TransitionBridge) animator;
        params.addTransition(bridge.delegate);
        return this;
    }
}
