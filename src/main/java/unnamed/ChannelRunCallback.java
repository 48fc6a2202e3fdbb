package unnamed;

/**
 * On a confirmed unsubscription, takes the channel out of its group and tells group listeners,
 * then reports the status (0 on success).
 */
class ChannelRunCallback implements DataCallback {
    final ChannelManager owner;
    final String groupId;
    final Channel channel;
    final ChannelManager.StatusCallback status;

    ChannelRunCallback(ChannelManager owner, String groupId, Channel channel, ChannelManager.StatusCallback status) {
        this.owner = owner;
        this.groupId = groupId;
        this.channel = channel;
        this.status = status;
    }

    @Override
    public void onTaskFinished(Task task) {
        int code = ActionResultCallback.resultCode((ApiTask) task);
        if (code == 0) {
            ChannelGroup3 group = owner.getGroup(groupId);
            owner.removeChannelFromGroup(channel, group);
            owner.dispatchGroupChanged(0, group);
            owner.notifyGroupListChanged();
        }
        if (status != null) {
            status.onStatus(code);
        }
    }

    @Override
    public void onCancel() {
        if (status != null) {
            status.onStatus(1);
        }
    }
}
