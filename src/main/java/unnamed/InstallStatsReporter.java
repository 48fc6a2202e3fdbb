/*
 * Singleton AdScheduler that turns ad download, install, exposure and page-view callbacks into
 * statistics calls. Failures are reported only when the flag passed in is false; a true flag sends
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;

public class InstallStatsReporter implements AdScheduler {

    private static volatile InstallStatsReporter instance;

    private InstallStatsReporter() {
    }

    public static InstallStatsReporter getInstance() {
        if (instance == null) {
            //获取当前锁对象
            synchronized (InstallStatsReporter.class) {
                if (instance == null) {
                    instance = new InstallStatsReporter();
                }
            }
        }
        return instance;
    }

    @Override
    public void reportPageView(Context context) {
        // The page id comes from the context only when it implements PageEnumSource; any other
        // context reports host 0.
        int host = context instanceof PageEnumSource ? ((PageEnumSource) context).getPageEnumId() : 0;
        EventReporter.reportEvent(3054,
                host,
                16);
    }

    @Override
    public void reportInstallResult(String url, boolean result) {
        // Only failures are tracked, so the value sent is always the string "false".
        if (!result) {
            AnalyticsHelper.trackEventPair(HipuApplication.getInstanceApplication().getApplicationContext(),
                    "installApp", "silentInstall", String.valueOf(result));
        }
    }

    @Override
    public void onDownloadStart(String url, boolean start) {
    }

    @Override
    public void onAdInstall(AdItem appUrl, boolean start) {
    }

    @Override
    public void reportDownloadFail(String url, boolean success) {
        // Success is not tracked; on failure the URL is sent as the event's source.
        if (!success) {
            AnalyticsHelper.trackEventWithSource(HipuApplication.getInstanceApplication().getApplicationContext(), "download_check_fail", url);
        }
    }

    @Override
    public void reportExposureFail(String url, boolean success) {
        // A failed exposure is recorded twice: once as an ActionReporter action and once as an
        // analytics event using AdvertisementManager's context.
        if (!success) {
            new ActionReporter.ActionBuilder(ActionMethod.A_reportAdExposalFailed).send();
            AnalyticsHelper.trackEvent(AdvertisementManager.getInstance().getContext(), "reportAdExposalFailed");
        }
    }
}
