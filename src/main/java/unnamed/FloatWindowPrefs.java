package unnamed;

import android.content.Context;

public class FloatWindowPrefs extends BasePreferences {
    private static FloatWindowPrefs instance;

    /**
     * Lazily creates one instance bound to the application context. The method is already
     * synchronized, so the inner lock only repeats that guard.
     */
    public synchronized static FloatWindowPrefs getInstance() {
        if (instance == null) {
            synchronized (FloatWindowPrefs.class) {
                if (instance == null) {
                    instance = new FloatWindowPrefs(ContextUtils.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public FloatWindowPrefs(Context context) {
        super("fwnd_data", context);
    }

    /**
     * Defaults to true until a failed addView in WindowPopup stores false.
     */
    public boolean hasOverlayPermission() {
        return getBoolean("overlay_permission", true);
    }

    public void setOverlayPermission(boolean overlayPermission) {
        putBoolean("overlay_permission", overlayPermission);
    }
}
