/*
 * A TaskListener that maps a finished MobileRegisterRequest to a StringCallback. A nonzero task
 * result code becomes onError with a null message. Otherwise the response code chooses onResult or
 * onError, each with the response message.
 */
package unnamed;

/**任务监听器*/
final class StringCallbackAdapter implements TaskListener {
    final UserApi.StringCallback callback;

    StringCallbackAdapter(UserApi.StringCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onTaskFinished(Task task) {
        int retCode = task.getResult().getCode();
        if (retCode == 0) {
            // This cast limits the listener to MobileRegisterRequest tasks, which is what
            // UserApi.sendMobileCaptcha pairs it with.
            MobileRegisterRequest request = (MobileRegisterRequest) task;
            int code = request.getResponse().getCode();
            String message = request.getResponse().getMessage();
            if (code == 0) {
                callback.onResult(code, message);
            } else {
                callback.onError(code, message);
            }
        } else {
            String message = task.getResult().getThrowable().getMessage();
            callback.onError(retCode, null);
        }

    };

    @Override
    public void onCancel() {

    }
}
