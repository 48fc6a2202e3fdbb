/*
 * Runnable whose run step calls doFrame on the animator engine it was built with.
 */
package unnamed;

class DelayedRefreshRunnable implements Runnable {
    final AnimatorEngine owner;

    DelayedRefreshRunnable(AnimatorEngine owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.doFrame();
    }
}
