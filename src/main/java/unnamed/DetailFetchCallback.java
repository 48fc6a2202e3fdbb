package unnamed;

/**
 * Hands the fetched channel details to the caller, with 0 on success or the failure code.
 */
class DetailFetchCallback implements DataCallback {
    final ChannelManager owner;
    final ChannelManager.ListCallback callback;
    final String groupId;

    DetailFetchCallback(ChannelManager owner, ChannelManager.ListCallback callback, String groupId) {
        this.owner = owner;
        this.callback = callback;
        this.groupId = groupId;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChannelDetailRequest request = (ChannelDetailRequest) task;
        if (callback != null) {
            callback.onListResult(ActionResultCallback.resultCode(request), request.getChannels());
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onListResult(1, null);
        }
    }
}
