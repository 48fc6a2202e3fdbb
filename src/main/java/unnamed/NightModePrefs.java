/*
 * Holds the night mode flag in a lazily created singleton over the app_pref preferences: the
 * stored value is read once at creation and then served from memory, and setNightMode updates
 * both. NightModeUtil.setAppContext must run before the first getInstance, because the store opens
 * its file from that context.
 */
package unnamed;

/**
 * Saved and retrieve night mode toggle status
 */
public class NightModePrefs extends PreferenceStore {
    private static NightModePrefs instance;
    private boolean nightMode;

    private NightModePrefs() {
        super("app_pref", NightModeUtil.getAppContext());
    }

    public static NightModePrefs getInstance() {
        if (instance == null) {
            synchronized (NightModePrefs.class) {
                if (instance == null) {
                    instance = new NightModePrefs();
                    instance.nightMode = instance.loadNightMode();
                }
            }
        }
        return instance;
    }

    private boolean loadNightMode() {
        return loadBoolean("cur_night_mode", false);
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        saveBoolean("cur_night_mode", nightMode);
    }
}
