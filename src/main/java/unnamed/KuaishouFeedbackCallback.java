/*
 * Listener for the feedback request that only logs, under that request's tag, whether the task
 * succeeded, failed or was cancelled.
 */
package unnamed;

final class KuaishouFeedbackCallback implements TaskListener {

    @Override
    public void onTaskFinished(Task task) {
        if (task.getResult().isSuccess()) {
            LogHelper.logDebug(KuaishouFeedbackRequest.logTag, "Kuaishou feedback success");
        } else {
            LogHelper.logDebug(KuaishouFeedbackRequest.logTag, "Kuaishou feedback failed");
        }
    }

    @Override
    public void onCancel() {
        LogHelper.logDebug(KuaishouFeedbackRequest.logTag, "Kuaishou feedback cancel");
    }
}
