package unnamed;

import java.lang.ref.WeakReference;

/**
 * After the server deleted groups, removes them from the reader's groups; then answers the caller,
 * if it is still reachable, with the result code and the server's JSON text.
 */
class IdFetchCallback implements DataCallback {
    final ChannelManager owner;
    final WeakReference<ChannelManager.ResultCallback> callbackRef;
    final boolean sticky;

    IdFetchCallback(ChannelManager owner, WeakReference<ChannelManager.ResultCallback> callbackRef, boolean sticky) {
        this.owner = owner;
        this.callbackRef = callbackRef;
        this.sticky = sticky;
    }

    @Override
    public void onTaskFinished(Task task) {
        GroupDeleteRequest request = (GroupDeleteRequest) task;
        if (ActionResultCallback.resultCode(request) == 0) {
            ChannelManager userData = UserManager.getInstance().getUserData();
            for (String id : request.getIds()) {
                userData.removeChannel(id, id);
                userData.removeGroupChannel(id, id);
            }
        }
        ChannelManager.ResultCallback callback = callbackRef.get();
        if (callback != null) {
            ApiResult response = request.getResponse();
            String json = response != null && response.getJson() != null ? response.getJson().toString() : null;
            callback.onResult(ActionResultCallback.resultCode(request), json);
        }
        if (sticky) {
            owner.notifyGroupListChanged();
        }
    }

    @Override
    public void onCancel() {
    }
}
