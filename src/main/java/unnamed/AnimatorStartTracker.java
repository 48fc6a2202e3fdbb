package unnamed;

/**
 * Sets started once the animator reports its start. The other callbacks change nothing.
 */
class AnimatorStartTracker extends Animation2.AnimationListener {
    final AnimationHost owner;
    boolean started = false;

    AnimatorStartTracker(AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onTransitionStart(Animation2 animator) {
        started = true;
    }

    @Override
    public void onTransitionEnd(Animation2 animator) {
        if (!started) {
        }
    }

    @Override
    public void onTransitionCancel(Animation2 animator) {
    }

    @Override
    public void onTransitionResume(Animation2 animator) {
    }
}
