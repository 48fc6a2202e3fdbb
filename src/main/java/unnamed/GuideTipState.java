/*
 * Decides whether one-time guide tips may be shown and keeps the counters they depend on, all in
 * the "key_ftue_file" preferences. A single lazily created instance loads the first-run time,
 * writing it on first creation, and the last user-operation time. touchLastOptTime refreshes the
 * latter, and shouldShowTip blocks most tips for 30 minutes after it. Run counts, location-denial
 * counts and the last seen version are stored alongside them; checkVersionChanged compares against
 * the value given to setCurrentVersion, so that value must be set first.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

public class GuideTipState {
    private static final String TAG = GuideTipState.class.getSimpleName();

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile GuideTipState instance = null;
    private SharedPreferences prefs;
    private boolean shownOnce = false;
    private long lastOptTime;
    private boolean enabled = true;
    private boolean friendTipSuppressed = false;
    private long firstRuntime;
    private boolean versionChanged = false;
    /**
     * Stays -1 until setCurrentVersion is called, so a checkVersionChanged run before that stores
     * -1 as the last version.
     */
    private int currentVersion = -1;

    private GuideTipState() {
        prefs = CommonBusinessModule.getInstance().getApplication().getSharedPreferences("key_ftue_file", Context.MODE_PRIVATE);
        firstRuntime = prefs.getLong("key_first_runtime", 0);
        if (firstRuntime == 0) {
            firstRuntime = System.currentTimeMillis();
            prefs.edit().putLong("key_first_runtime", firstRuntime).commit();
        }
        lastOptTime = prefs.getLong("key_last_opt_time", 0);
    }

    public static GuideTipState getInstance() {
        if (instance == null) {
            synchronized (GuideTipState.class) {
                if (instance == null) {
                    instance = new GuideTipState();
                }
            }
        }
        return instance;
    }

    /**
     * 记录最后一次用户操作时间。辅助更新上次操作时间
     */
    public void touchLastOptTime(String tipId) {
        // The nickname-and-avatar tip neither updates this time nor waits on it.
        if (!tipId.equals("tip_set_nickname_avatar")) {
            lastOptTime = System.currentTimeMillis();
            prefs.edit().putLong("key_last_opt_time", lastOptTime).commit();
        }
    }


    public int getAppRunTimes() {
        return prefs.getInt("key_app_run_times", 0);
    }

    public void incrementRunTimes() {
        int appRunTimes = getAppRunTimes();
        appRunTimes++;

        // Passes true from the third run on, since the count after incrementing is then above 2.
        PopupTips.getInstance().markInterestShown(appRunTimes > 2);

        prefs.edit().putInt("key_app_run_times", appRunTimes).apply();
    }

    public void resetRunTimes() {
        prefs.edit().putInt("key_app_run_times", 0).apply();
    }



    /**
     * if the tip is shown, returns false otherwise returns true
     */
    public boolean shouldShowTip(String tipId) {
        if (tipId == null || tipId.equals("")) {
            return false;
        }

        long now = System.currentTimeMillis();

        if (!tipId.equals("tip_set_nickname_avatar")) {
            // Counts whole minutes, so 29.9 minutes counts as 29 and the tip is refused until a
            // full 30 minutes have passed.
            long lastInterval = (now - lastOptTime) / 60000;
            if (lastInterval < 30) {
                return false;
            }
        }

        boolean showTip = false;
        if (tipId.equals("tip_recommend_friends")) {
            showTip = shouldRecommendFriends();
        } else {
            // The tip id doubles as the preference key holding how many times that tip has been
            // shown.
            int shownTimes = prefs.getInt(tipId, 0);

            if ("red_on_explore".equalsIgnoreCase(tipId)) {
                // "red_on_explore" shows only on the second app run and only once, marked by
                // writing 1.
                if (shownTimes == 0 && getAppRunTimes() == 2) {
                    showTip = true;
                    prefs.edit().putInt(tipId, 1).commit();
                }
            } else {
                // Every other tip shows once; after that its count is at least 1.
                if (shownTimes <= 0) {
                    showTip = true;
                    prefs.edit().putInt(tipId, shownTimes + 1).commit();
                }
            }
        }

        return showTip;
    }

    /**
     * Shows when the tip is not suppressed, fewer than 3 showings are recorded, and at least 3
     * whole days have passed since the first run.
     */
    private boolean shouldRecommendFriends() {
        if (friendTipSuppressed) {
            return false;
        }

        int shownTimes = prefs.getInt("tip_recommend_friends", 0);
        if (shownTimes >= 3) {
            return false;
        }

        long now = System.currentTimeMillis();
        int dayDiff = (int) ( (now - firstRuntime) / 86400000L);

        // 如果已经进入到了当前周期，就显示。把进入当前周期的天数作为shown times存进去
        if (dayDiff >= 3) {
            // The stored day count is at least 3, so the count check above refuses later calls: a
            // first run 4 days ago stores 4, and the next call returns false.
            prefs.edit().putInt("tip_recommend_friends", dayDiff).commit();
            return true;
        }

        return false;
    }

    public void setFriendTipSuppressed(boolean suppressed) {
        friendTipSuppressed = suppressed;
    }

    public void setFirstLaunch(boolean enabled) {
        prefs.edit().putBoolean("first_launch", enabled).commit();
    }

    public boolean isCollectionClicked() {
        return prefs.getBoolean("collection_clicked", false);
    }

    public void setLocationCardShowed(boolean showed) {
        prefs.edit().putBoolean("location_card_showed", showed).apply();
    }

    public int getLocationDeniedCount() {
        return prefs.getInt("location_denied_count", 0);
    }

    public boolean isVersionChanged() {
        return versionChanged;
    }

    public void checkVersionChanged() {
        int lastVersion = prefs.getInt("last_version", 0);
        // With no stored version the comparison uses 0, so the first call reports a change for any
        // current version other than 0.
        versionChanged = (lastVersion != currentVersion);
        if (versionChanged) {
            prefs.edit().putInt("last_version", currentVersion).apply();
        }
    }

    public void recordLocationDenied() {
        // Counts a denial only while fine location is not granted.
        if (Permissions.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        int denyTimes = getLocationDeniedCount();
        denyTimes++;
        prefs.edit().putInt("location_denied_count", denyTimes).apply();
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }
}
