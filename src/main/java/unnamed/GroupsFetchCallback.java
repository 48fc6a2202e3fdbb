package unnamed;

/**
 * Applies the fetched group list, or tells list listeners of a failed fetch. Either way the fetch
 * is over: the started flag is cleared, so that the next refreshChannels (a forced
 * ensureGroupsLoaded, as after an account change) sends again while retries are left.
 */
class GroupsFetchCallback implements DataCallback {
    final ChannelManager owner;

    GroupsFetchCallback(ChannelManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task task) {
        AppListRequest request = (AppListRequest) task;
        owner.initialized = false;
        if (ActionResultCallback.resultCode(request) == 0) {
            owner.applyFetchedGroups(request);
        } else {
            owner.notifyGroupListChanged();
        }
    }

    @Override
    public void onCancel() {
        owner.initialized = false;
    }
}
