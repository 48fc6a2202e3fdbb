package unnamed;

/** Ad settings kept across launches: the last splash shown and when. */
public class AdPrefs {
    static final String KEY_LAST_SPLASH = "ad_last_splash";
    static final String KEY_SPLASH_SHOWN = "ad_splash_shown";
    static final String KEY_LAST_SPLASH_TIME = "ad_last_splash_time";

    public static void saveLastSplash(SplashConfig splash) {
        PrefStorage.putString(KEY_LAST_SPLASH, splash.toJson().toString());
    }

    public static void setSplashShown(boolean shown) {
        PrefStorage.putBoolean(KEY_SPLASH_SHOWN, shown);
    }

    public static void setLastSplashTime(long time) {
        PrefStorage.putLong(KEY_LAST_SPLASH_TIME, time);
    }
}
