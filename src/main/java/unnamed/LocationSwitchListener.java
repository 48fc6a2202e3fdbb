/*
 * Dialog callback for a location-switch prompt. It passes the stored channel and city values to
 * the fragment's resetChannelCity and reports the outcome. onShow calls it with false and sends
 * the "no" events, while onDismiss calls it with true and sends the "yes" events. Each path
 * reports to both AnalyticsHelper and ActionReporter.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

class LocationSwitchListener implements LocationSwitchSimpleDialog.Callback2 {
    final BaseChannelFragment fragment;
    final String channelId;
    final String channelName;
    final String cityName;
    final String cityPath;

    LocationSwitchListener(BaseChannelFragment fragment, String channelId, String channelName, String cityName, String cityPath) {
        this.fragment = fragment;
        this.channelId = channelId;
        this.channelName = channelName;
        this.cityName = cityName;
        this.cityPath = cityPath;
    }

    @Override
    public void onShow(Dialog dialog) {
        // The argument order is selected, channel id, channel name, city name, city path, matching
        // the stored fields.
        this.fragment.resetChannelCity(false, this.channelId, this.channelName, this.cityName, this.cityPath);
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "locationSwitchNo");
        (new ActionReporter.ActionBuilder(ActionMethod.A_locationSwitchNo)).send();
    }

    @Override
    public void onDismiss(Dialog dialog) {
        this.fragment.resetChannelCity(true, this.channelId, this.channelName, this.cityName, this.cityPath);
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "locationSwitchYes");
        (new ActionReporter.ActionBuilder(ActionMethod.A_locationSwitchYes)).send();
    }
}
