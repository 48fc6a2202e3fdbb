/*
 * A TaskListener that ignores both completion and cancellation, for requests whose reply is not
 * used.
 */
package unnamed;

/**
 * 忽略返回结果的任务监听器
 */
final class NoOpResponseHandler implements TaskListener {
    @Override
    public void onTaskFinished(Task task) {
    }

    @Override
    public void onCancel() {

    }
}
