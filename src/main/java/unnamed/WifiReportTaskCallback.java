/*
 * Logs the outcome of a wifi status report task, where success needs both the task result and the
 * request's own response to succeed; a cancel is logged too.
 */
package unnamed;

import com.wellatro.news.util.WifiScanUtil;

public final class WifiReportTaskCallback implements TaskListener {
        @Override
	public void onTaskFinished(Task task) {
                // The task must be a LocationBinding2Request, or this cast throws.
                LocationBinding2Request request = (LocationBinding2Request) task;
		if (task.getResult().isSuccess() && request.getResponse().isSuccess()) {
                    LogHelper.logVerbose(WifiScanUtil.getTag(), "Wifi status report success!");
                } else {
                    LogHelper.logVerbose(WifiScanUtil.getTag(), "Wifi status report failed!");
                }
	}

        @Override
	public void onCancel() {
                LogHelper.logVerbose(WifiScanUtil.getTag(), "Task canceled.");
	}
}
