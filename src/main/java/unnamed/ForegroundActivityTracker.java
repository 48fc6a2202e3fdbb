package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities through their lifecycle, as the base activity reports it, and
 * knows which one is in front.
 */
public class ForegroundActivityTracker {
    private static final ForegroundActivityTracker INSTANCE = new ForegroundActivityTracker();
    private WeakReference<HipuBaseAppCompatActivity> foreground;

    public static ForegroundActivityTracker getInstance() {
        return INSTANCE;
    }

    /** A new activity is the one coming to the front. */
    public void onActivityCreated(HipuBaseAppCompatActivity activity) {
        foreground = new WeakReference<>(activity);
    }

    public void onActivityResumed(HipuBaseAppCompatActivity activity) {
        foreground = new WeakReference<>(activity);
    }

    public void onActivityPaused(HipuBaseAppCompatActivity activity) {
        if (foreground != null && foreground.get() == activity) {
            foreground = null;
        }
    }

    /** The activity in front, or null while none is resumed. */
    public HipuBaseAppCompatActivity getForegroundActivity() {
        return foreground == null ? null : foreground.get();
    }
}
