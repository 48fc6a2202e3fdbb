package unnamed;

/**
 * On failure, only the id is removed from notifiedIds. No notification update is sent.
 */
final class PushImageErrorCallback implements ResponseCallbacks.ErrorListener {
    final int notifyId;

    PushImageErrorCallback(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public void onErrorResponse(VolleyErrorLike error) {
        PushNotificationUtil.notifiedIds.remove(notifyId);
    }
}
