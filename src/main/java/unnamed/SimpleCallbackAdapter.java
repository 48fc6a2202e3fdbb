/*
 * A TaskListener that reports only the ApiTask response code to a SimpleCallback: onSuccess for 0,
 * onFailure with the code otherwise. The task's own result code is not consulted.
 */
package unnamed;

/**任务监听器*/
final class SimpleCallbackAdapter implements TaskListener {
    final UserApi.SimpleCallback callback;

    SimpleCallbackAdapter(UserApi.SimpleCallback cb) {
        callback = cb;
    }

    @Override
    public void onTaskFinished(Task task) {
        int code = ((ApiTask) task).getResponse().getCode();
        if (code == 0) {
           callback.onSuccess(((ApiTask) task).getResponse().getCode());
        } else {
            callback.onFailure(code);
        }
    }

    @Override
    public void onCancel() {

    }
}
