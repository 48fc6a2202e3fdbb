/*
 * Work run on resume. If a heartbeat was flagged pending, it clears the flag and, when the last
 * backend put is more than five minutes old, reports an app open and requests a location update.
 * It then rebinds the location whenever RefreshThrottle says that call is due.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarResumeTask implements Runnable {
    final NavibarHomeActivity activity;

    public NavibarResumeTask(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (NavibarHomeActivity.isHeartbeatPending(activity)) {
            // The flag is cleared before the time check, so each pending flag leads to at most one
            // open report.
            NavibarHomeActivity.setHeartbeatPending(activity, false);
            long currentTime = System.currentTimeMillis();
            long lastPutBackend = PrefStorage.getLong("last_put_backend");
            // 5 * 60 * 1000 = 300000 ms. A stored value of 0 or less skips the report. Otherwise a
            // put made 400000 ms ago reports, and one made 200000 ms ago does not.
            if (lastPutBackend > 0 && currentTime - lastPutBackend > 5 * 60 * 1000) {
                new ActionReporter.ActionBuilder(ActionMethod.OPEN_APP).send();
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "openApp");
                LocationInfo.requestUpdate();
            }
        }

        if (RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.BIND_LOCATION_API, true)) {
            UserApi.bindLocation(false);
        }
    }
}
