/*
 * Switch listener for the top news setting. When the checked state differs from the stored
 * preference, it saves the new value, starts the hot news service or cancels the notification, and
 * reports the switch with its new state.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuService;
import com.wellatro.news.report.protoc.ActionMethod;

class NotificationSwitchListener implements YdSwitchButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    NotificationSwitchListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydswitchbutton, boolean flag) {
        // Checking the stored value first means a callback that leaves the setting unchanged does
        // nothing at all, not even a report.
        if(AppPreferences.getInstance().isTopNewsSettingEnabled() != flag) {
            AppPreferences.getInstance().setTopNewsSettingEnabled(flag);
            // Turning it on starts the service to get the hot news list. Turning it off cancels the
            // top news notification, whose id must match the id used when posting it.
            if(flag) {
                Intent intent = new Intent(fragment.getActivity(), HipuService.class);
                intent.putExtra("service_type", HipuService.SERVICE_GET_HOT_NEWS_LIST);
                HipuService.launchService(fragment.getActivity(), intent);
            } else {
                ((NotificationManager)fragment.getContext().getSystemService("notification")).cancel(HipuService.TOP_NEWS_NOTIFICATION_ID);
            }
            // The report carries the new state as a Boolean under the key "on".
            android.content.ContentValues contentvalues = new ContentValues();
            contentvalues.put("on", Boolean.valueOf(flag));
            (new ActionReporter.ActionBuilder(ActionMethod.SWITCH_STAY_NOTIFICATION_BAR)).putAllContext(contentvalues).send();
        }
    }

}
