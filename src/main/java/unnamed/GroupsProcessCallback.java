package unnamed;

/**
 * Reports each group the server stored back to the listener, then the status of the whole
 * update.
 */
class GroupsProcessCallback implements DataCallback {
    final ChannelManager owner;
    final ChannelManager.GroupListener listener;

    GroupsProcessCallback(ChannelManager owner, ChannelManager.GroupListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChannelUpdateRequest request = (ChannelUpdateRequest) task;
        int code = ActionResultCallback.resultCode(request);
        if (code == 0 && request.getGroup() != null) {
            UserManager.getInstance().getUserData().addChannel(request.getGroup());
            owner.notifyGroupListChanged();
            if (listener != null) {
                listener.onGroupLoaded(request.getGroup());
            }
        }
        if (listener != null) {
            listener.onStatus(code);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onStatus(1);
        }
    }
}
