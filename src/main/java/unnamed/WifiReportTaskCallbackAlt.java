/*
 * Logs whether a wifi status report task succeeded, which requires both the task result and its
 * response to succeed. The task is cast to LocationBinding2Request, so any other task type throws.
 */
package unnamed;

import com.wellatro.news.util.WifiScanUtil;

public final class WifiReportTaskCallbackAlt implements TaskListener {
    @Override public void onTaskFinished(Task task) {
        LocationBinding2Request request = (LocationBinding2Request) task;
        if (task.getResult().isSuccess() && request.getResponse().isSuccess()) {
            LogHelper.logVerbose(WifiScanUtil.getTag(), "Wifi status report success!");
        } else {
            LogHelper.logVerbose(WifiScanUtil.getTag(), "Wifi status report failed!");
        }
    }

    @Override public void onCancel() {
        LogHelper.logVerbose(WifiScanUtil.getTag(), "Task canceled.");
    }
}
