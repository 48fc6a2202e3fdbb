package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities, in the order they last came to the front (AppLifecycleCallbacks
 * reports them). Activities are held weakly.
 */
public class ActivityRecycleManager {
    private static final ActivityRecycleManager INSTANCE = new ActivityRecycleManager();
    private static final String NAVI_HOME = "com.wellatro.news.ui.navibar.NavibarHomeActivity";
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityRecycleManager getInstance() {
        return INSTANCE;
    }

    public void recordActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void onActivityResumed(Activity activity) {
        remove(activity);
        recordActivity(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /**
     * True while the home screen is among the live activities. It is matched by name, so this
     * class builds without the home screen.
     */
    public boolean isNaviHomeShown() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && NAVI_HOME.equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    private void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
