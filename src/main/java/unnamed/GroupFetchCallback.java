package unnamed;

/**
 * On a stored group update, keeps the server's group in the user data and, when sticky, tells
 * group listeners; then answers the caller with the code and the group.
 */
class GroupFetchCallback implements DataCallback {
    final ChannelManager owner;
    final ChannelManager.GroupCallback callback;
    final boolean sticky;

    GroupFetchCallback(ChannelManager owner, ChannelManager.GroupCallback callback, boolean sticky) {
        this.owner = owner;
        this.callback = callback;
        this.sticky = sticky;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChannelUpdateRequest request = (ChannelUpdateRequest) task;
        int code = ActionResultCallback.resultCode(request);
        ChannelGroup3 group = request.getGroup();
        if (code == 0 && group != null) {
            UserManager.getInstance().getUserData().addChannel(group);
            if (sticky) {
                owner.dispatchGroupChanged(0, group);
                owner.notifyGroupListChanged();
            }
        }
        if (callback != null) {
            callback.onGroupResult(code, group);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onGroupResult(1, null);
        }
    }
}
