package unnamed;

/**
 * Chains the children of a sequential TransitionSetApi14: when one child ends, the next one runs.
 */
class NextTransitionListener extends TransitionApi14.AnimationListener {
    final TransitionSetApi14 set;
    final TransitionApi14 next;

    NextTransitionListener(TransitionSetApi14 set, TransitionApi14 next) {
        this.set = set;
        this.next = next;
    }

    @Override
    public void onTransitionEnd(TransitionApi14 transition) {
        next.runAnimators();
        transition.unregisterListener(this);
    }
}
