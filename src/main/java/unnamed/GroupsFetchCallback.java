package unnamed;

/**
 * Applies the fetched group list. A failed fetch clears the started flag, so that the next
 * refreshChannels sends again while retries are left, and tells list listeners.
 */
class GroupsFetchCallback implements DataCallback {
    final ChannelManager owner;

    GroupsFetchCallback(ChannelManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task task) {
        AppListRequest request = (AppListRequest) task;
        if (ActionResultCallback.resultCode(request) == 0) {
            owner.applyFetchedGroups(request);
        } else {
            owner.initialized = false;
            owner.notifyGroupListChanged();
        }
    }

    @Override
    public void onCancel() {
        owner.initialized = false;
    }
}
