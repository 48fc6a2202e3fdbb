/*
 * Runnable that forwards an event's integer value to PushManager with 1000 as the last argument,
 * skipped when UserPreferences reports isResolvePushError as true. The event must be an
 * IntValueEvent; any other IBaseEvent makes run throw ClassCastException.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarEventRunnable implements Runnable {
    final NavibarHomeActivity activity;
    final IBaseEvent event;

    public NavibarEventRunnable(NavibarHomeActivity activity, IBaseEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (!UserPreferences.getInstance().isResolvePushError()) {
            PushManager.getInstance().onActivityEvent(
                activity,
                ((IntValueEvent) event).getValue(),
                1000);
        }

    }
}
