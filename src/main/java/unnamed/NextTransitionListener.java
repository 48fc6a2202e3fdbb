package unnamed;

/**
 * Chains the children of a sequential TransitionSet2: when one child ends, the next one runs.
 */
class NextTransitionListener extends Animation2.AnimationListener {
    final TransitionSet2 set;
    final Animation2 next;

    NextTransitionListener(TransitionSet2 set, Animation2 next) {
        this.set = set;
        this.next = next;
    }

    @Override
    public void onTransitionEnd(Animation2 transition) {
        next.runAnimators();
        transition.unregisterListener(this);
    }
}
