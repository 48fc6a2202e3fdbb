/*
 * Runnable that forwards an event's integer value to PushManager together with the settings
 * activity and 1000. The event must be an IntValueEvent, or the cast fails.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.settings.SettingsActivity;

public class SettingsEventRunnable implements Runnable {

    final SettingsActivity activity;
    final IBaseEvent event;

    public SettingsEventRunnable(SettingsActivity settingsactivity, IBaseEvent ibaseevent) {
        activity = settingsactivity;
        event = ibaseevent;
    }

    @Override
    public void run() {
        PushManager.getInstance().onActivityEvent(activity, ((IntValueEvent)event).getValue(), 1000);
    }
}
