package unnamed;

import java.lang.ref.WeakReference;

/**
 * Answers a lookup by ids with its result code and the server's JSON text, if the caller is still
 * reachable.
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
        ChannelManager.ResultCallback callback = callbackRef.get();
        if (callback != null) {
            ApiTask request = (ApiTask) task;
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
