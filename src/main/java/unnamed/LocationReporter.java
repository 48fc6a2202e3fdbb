/*
 * Registers with LocationInfo on construction and reacts to its callbacks. Each location update
 * builds a LocationBindingRequest carrying the coordinates, the bound value and the Wi-Fi data,
 * and dispatches it with LocationCallbackAdapter as completion handler. An unavailable location
 * only sends an event report and an analytics event.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.WifiScanUtil;

public class LocationReporter implements LocationListener {
    private static final String TAG = LocationReporter.class.getSimpleName();

    public LocationReporter() {
        LocationInfo.addListener(this);
    }

    @Override
    public void onLocationUpdated(double latitude, double longitude, String bound) {
        LocationBindingRequest request = new LocationBindingRequest(new LocationCallbackAdapter(this));
        // The doubles are narrowed to float, so digits beyond about seven significant figures are
        // dropped.
        request.setLocation((float) latitude, (float) longitude, bound);
        request.setShuweiData(WifiScanUtil.getWifiList());
        // With no current Wi-Fi, both BSSID and SSID are sent as null. Otherwise getCurrentWifi is
        // called again for each field.
        if (null != WifiScanUtil.getCurrentWifi())
            request.setWifiData(WifiScanUtil.getCurrentWifi().getBSSID(), WifiScanUtil.getCurrentWifi().getSSID());
        else
            request.setWifiData((String)null, (String)null);
        request.dispatch();
        // Runs after the Wi-Fi data was handed to the request, so the next update starts from a
        // new scan.
        WifiScanUtil.reset();
    }

    @Override
    public void onLocationUnavailable() {
        EventReporter.reportEvent(3011, 0);
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "bindLocation");
    }
}
