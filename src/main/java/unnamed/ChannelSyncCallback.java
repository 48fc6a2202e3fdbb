/*
 * Moves the handling of a finished channel edit onto a daemon thread through ChannelApplyTask.
 */
package unnamed;

class ChannelSyncCallback implements DataCallback {
    final ChannelDiffTask owner;

    ChannelSyncCallback(ChannelDiffTask owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThreadUtils.postToDaemon(new ChannelApplyTask(this,task));
    }

    /**
     * Left empty, so a cancelled edit never reaches the page callback.
     */
    @Override
    public void onCancel() {

    }
}
