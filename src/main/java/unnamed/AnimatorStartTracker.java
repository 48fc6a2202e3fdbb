/*
 * Listens to a TransitionApi14 animator and records in started whether its start callback has
 * arrived; the cancel and resume callbacks take no action.
 */
package unnamed;

class AnimatorStartTracker extends TransitionApi14.AnimationListener {
    final AnimationHost owner;
    /**
     * Stays false until onTransitionStart runs and is not reset by this class.
     */
    boolean started = false;

    AnimatorStartTracker(AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onTransitionStart(TransitionApi14 animator) {
        started = true;
    }

    @Override
    public void onTransitionEnd(TransitionApi14 animator) {
        if (!started) {
        }
    }

    @Override
    public void onTransitionCancel(TransitionApi14 animator) {
    }

    @Override
    public void onTransitionResume(TransitionApi14 animator) {
    }
}
