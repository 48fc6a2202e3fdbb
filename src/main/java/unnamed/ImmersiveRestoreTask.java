/*
 * Delayed task posted by ImmersiveModeListener that reapplies immersive mode through the
 * listener's controller.
 */
package unnamed;

class ImmersiveRestoreTask implements Runnable {
    final ImmersiveModeListener owner;

    ImmersiveRestoreTask(ImmersiveModeListener immersiveModeListener) {
        this.owner = immersiveModeListener;
    }

    @Override
    public void run() {
        this.owner.controller.applyImmersiveMode();
    }
}
