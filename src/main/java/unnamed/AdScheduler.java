package unnamed;

import android.content.Context;

/**
 * What the ad module hands back to the app through AdvertisementManager: page views, and
 * install, download and exposure results.
 */
public interface AdScheduler {

    void reportPageView(Context context);

    void reportInstallResult(String url, boolean result);

    void onDownloadStart(String url, boolean start);

    void onAdInstall(AdItem ad, boolean start);

    void reportDownloadFail(String url, boolean success);

    void reportExposureFail(String url, boolean success);
}
