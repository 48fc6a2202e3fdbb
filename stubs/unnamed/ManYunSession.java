/*
 * Stand-in for the ManYun analytics SDK's session, which no registry serves. It keeps whether it
 * was started and which page is in front, and drops the events it is sent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class ManYunSession {
    private final Core core = new Core();
    private final PageTracker pageTracker = new PageTracker();

    public Core getCore() {
        return core;
    }

    public PageTracker getPageTracker() {
        return pageTracker;
    }

    public static class Core {
        private boolean started;
        private final EventSender eventSender = new EventSender();

        public boolean init(Application application, Context context) {
            return application != null;
        }

        public void start() {
            started = true;
        }

        public void enableCrashReport() {
        }

        public void enableAutoTrack() {
        }

        public EventSender getEventSender() {
            return eventSender;
        }
    }

    public static class EventSender {
        public void send(ManYunEvent event) {
        }
    }

    public static class PageTracker {
        private Activity current;

        public void onResume(Activity activity) {
            current = activity;
        }

        public void onPause(Activity activity) {
            if (current == activity) {
                current = null;
            }
        }
    }
}
