package unnamed;

/**
 * On a confirmed subscription, puts the channel into its group (behind the fixed first channel),
 * tells group listeners, then answers the caller: 0 and the channel, or the failure code and an
 * empty channel.
 */
class ActionResultCallback implements DataCallback {
    final ChannelManager owner;
    final ChannelManager.ActionCallback callback;

    ActionResultCallback(ChannelManager owner, ChannelManager.ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * 0 when both the transfer and the server's answer succeeded; else the server's code, or -1
     * when no answer came.
     */
    static int resultCode(ApiTask task) {
        ApiResult response = task.getResponse();
        if (task.getResult() != null && task.getResult().isSuccess() && response != null && response.isSuccess()) {
            return 0;
        }
        return response != null && response.getCode() != 0 ? response.getCode() : -1;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChannelActionRequest request = (ChannelActionRequest) task;
        int code = resultCode(request);
        Channel channel = request.getChannel();
        if (code == 0 && channel != null) {
            ChannelGroup3 group = owner.getGroup(request.groupId);
            owner.addChannelToGroup(channel, group);
            owner.dispatchGroupChanged(0, group);
            owner.notifyGroupListChanged();
        }
        if (callback != null) {
            callback.onAction(code, channel != null ? channel : new Channel());
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onAction(1, new Channel());
        }
    }
}
