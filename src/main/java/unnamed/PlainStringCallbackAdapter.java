/*
 * A TaskListener that maps a finished task to a StringCallback in two stages. A nonzero task
 * result code becomes onError with a null message. Otherwise the ApiTask's response code chooses
 * onResult or onError, and both receive the response message.
 */
package unnamed;

/**任务监听器*/
final class PlainStringCallbackAdapter implements TaskListener {
    final UserApi.StringCallback callback;

    PlainStringCallbackAdapter(UserApi.StringCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onTaskFinished(Task task) {
        int retCode = task.getResult().getCode();
        if (retCode == 0) {
            ApiTask request = (ApiTask) task;
            int code = request.getResponse().getCode();
            String message = request.getResponse().getMessage();
            if (code == 0) {
                callback.onResult(code, message);
            } else {
                callback.onError(code, message);
            }
        } else {
            callback.onError(retCode, null);
        }

    };

    @Override
    public void onCancel() {

    }
}
