/*
 * A TaskListener that reads the response code of a finished ApiTask and forwards it to a
 * JsonCallback. Code 0 calls onResult with the task's JSON if the task implements
 * UserApi.JsonResponse, or with null if it does not. Any other code calls onError with the code
 * and the response message.
 */
package unnamed;

/**任务监听器*/
final class JsonCallbackAdapter implements TaskListener {
    final UserApi.JsonCallback callback;

    JsonCallbackAdapter(UserApi.JsonCallback cb) {
        callback = cb;
    }

    @Override
    public void onTaskFinished(Task task) {
        int code = ((ApiTask) task).getResponse().getCode();
        String message = ((ApiTask) task).getResponse().getMessage();
        if (code == 0) {
            if (task instanceof UserApi.JsonResponse) {
                UserApi.JsonResponse jr = (UserApi.JsonResponse) task;
                callback.onResult(((ApiTask) task).getResponse().getCode(), jr.toJson());
            } else {
                callback.onResult(((ApiTask) task).getResponse().getCode(), null);
            }
        } else {
            callback.onError(code, message);
        }
    }

    @Override
    public void onCancel() {

    }
}
