package unnamed;

import android.app.Activity;

import com.wellatro.news.HipuApplication;

import java.lang.ref.WeakReference;

/**
 * Hears which screen is in front and what happens to push messages (arrived, shown, clicked), and
 * counts each push event with the analytics helper, tagged by the push's type. The screen in front
 * and each arrived or shown push go on to PushPopupManager, which shows the in-app popup.
 */
public class ActivityLifecycleNotifier {
    private static final ActivityLifecycleNotifier instance = new ActivityLifecycleNotifier();

    private WeakReference<Activity> resumedActivity;

    public static ActivityLifecycleNotifier getInstance() {
        return instance;
    }

    public void notifyResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        PushPopupManager.getInstance().bindActivity(activity);
    }

    public void onNotificationArrived(PushMessage msg) {
        track("PushArrived", msg);
        PushPopupManager.getInstance().onPushReceived(msg);
    }

    public void onNotificationClicked(PushMessage msg) {
        track("PushClicked", msg);
    }

    public void onPushShown(PushMessage msg) {
        track("PushShown", msg);
        PushPopupManager.getInstance().onPushReceived(msg);
    }

    public void onPushClicked(PushMessage msg) {
        track("PushClicked", msg);
    }

    private void track(String event, PushMessage msg) {
        if (msg == null) {
            return;
        }
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), event + "_" + msg.type);
    }
}
