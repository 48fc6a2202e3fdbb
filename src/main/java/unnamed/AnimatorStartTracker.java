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
    public void onAnimatorStart(Animation2 animator) {
        started = true;
    }

    @Override
    public void onAnimatorEnd(Animation2 animator) {
        if (!started) {
        }
    }

    @Override
    public void onAnimatorCancel(Animation2 animator) {
    }

    @Override
    public void onAnimatorRepeat(Animation2 animator) {
    }
}
