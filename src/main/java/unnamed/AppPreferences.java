/*
 * Singleton facade over the shared-preferences file "global_pref", giving typed getters and
 * setters that each use a fixed key. init must run first to capture the application context from
 * CommonBusinessModule; otherwise getInstance throws IllegalStateException. getInstance builds the
 * instance lazily with double-checked locking. Plain setters write synchronously through
 * BasePreferences. The Async setters hand a task object holding this instance to
 * ThreadUtils.postToDaemon. The document read count is kept in memory after being loaded once at
 * construction.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class AppPreferences extends BasePreferences {
    private static AppPreferences instance;
    /**
     * Set by init and read by the constructor, so it must be set before the first getInstance.
     */
    private static Context appContext;

    static public void init() {
        appContext = CommonBusinessModule.getInstance().getAppContext();
    }

    private static void ensureInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("Application is null, Have to call start first");
        }
    }

    // count of read documents, stored as doc_read_count
    volatile int docReadCount = 0;

    /**
     * Caches doc_read_count at construction so getDocReadCount never reads storage.
     */
    protected AppPreferences() {
        super("global_pref", appContext);
        docReadCount = getInt("doc_read_count", 0);
    }

    public static AppPreferences getInstance() {
        ensureInitialized();
        // The outer check avoids locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public String getTinkerInstallTrials() {
        return getString("tinker_install_trials", "");
    }

    public void setTinkerInstallTrials(String str) {
        putString("tinker_install_trials", str);
    }

    public boolean isRichmanRaceDialogShown() {
        return getBoolean("richman_race_dialog_popuped", false);
    }

    public void setRichmanRaceDialogShown() {
        putBoolean("richman_race_dialog_popuped", true);
    }

    public String getTinkerPatchVersion() {
        return getString("tinker_patch_version", "");
    }

    public void setTinkerPatchVersion(String str) {
        putString("tinker_patch_version", str);
    }

    /**
     * Defaults to true when never stored, unlike the boolean flags with a false default.
     */
    public boolean isTopNewsSettingEnabled() {
        return getBoolean("top_news_setting_enable", true);
    }

    public void setTopNewsSettingEnabled(boolean enable) {
        putBoolean("top_news_setting_enable", enable);
    }

    public String getWeatherAddr() {
        return getString("weather_addr", "");
    }

    public void setWeatherAddr(String addr) {
        putString("weather_addr", addr);
    }

    public void setAlreadyShowPushTipDialog(boolean isTrue) {
        putBoolean("already_show_push_tip_dialog", isTrue);
    }

    public void setAlreadyShowAllNotificationInMessageCenter(boolean isTrue) {
        putBoolean("already_show_all_notification_in_message_center", isTrue);
    }

    public boolean isAlreadyShowPushTipDialog() {
        return getBoolean("already_show_push_tip_dialog", false);
    }

    public boolean isAlreadyShowAllNotificationInMessageCenter() {
        return getBoolean("already_show_all_notification_in_message_center", false);
    }

    /**
     * The write happens later on a daemon thread, so a getSkinTypeId right after this call may
     * still return the old value.
     */
    public void setSkinTypeIdAsync(String skinTypeId) {
        ThreadUtils.postToDaemon(new SetSkinTypeIdTask(this, skinTypeId));
    }

    public String getSkinTypeId(String defaultSkinTypeId) {
        return getString("skin_type_id", defaultSkinTypeId);
    }

    public void setSpecialSkinTypeAsync(String specialSkinType) {
        ThreadUtils.postToDaemon(new SetSpecialSkinTypeTask(this, specialSkinType));
    }

    public String getSpecialSkinType(String defaultSpecialSkinType) {
        return getString("special_skin_type", defaultSpecialSkinType);
    }

    public boolean isAllowSetSpecialSkin() {
        // Defaults to true; the key is used exactly as spelled here.
        return getBoolean("allow_set_special_skin_skin", true);
    }

    public void setAllowSetSpecialSkinAsync(boolean isAllowSetSpecialSkin) {
        ThreadUtils.postToDaemon(new SetAllowSpecialSkinTask(this, isAllowSetSpecialSkin));
    }

    public void setManualChosenNormalSkinTypeAsync(boolean isManualChosenNormalSkinType) {
        ThreadUtils.postToDaemon(new SetManualChosenNormalSkinTask(this, isManualChosenNormalSkinType));
    }

    public boolean isManualChosenNormalSkinType() {
        return getBoolean("is_manual_chosen_normal_skin_type", false);
    }

    public void setLastNormalManualSkinTypeIdAsync(String lastNormalManualSkinTypeId) {
        ThreadUtils.postToDaemon(new SetLastNormalManualSkinTypeTask(this, lastNormalManualSkinTypeId));
    }

    public void incrementDocReadCount() {
        // Counting goes on only while the count is at most 10. From 10 it becomes 11, after which
        // the check fails, so the count stops at 11. Storing the value is left to
        // ReportDocReadCountTask.
        if (getDocReadCount() <= 10) {
            ++docReadCount;
            ThreadUtils.postToDaemon(new ReportDocReadCountTask(this));
        }
    }

    public void resetDocReadCountAsync() {
        // Only posts a MarkLoginTipShownTask; the in-memory docReadCount is not changed here.
        ThreadUtils.postToDaemon(new MarkLoginTipShownTask(this));
    }

    public String getLastNormalManualSkinTypeId() {
        return getString("last_normal_manual_skin_type_id", "");
    }

    public void setSpecialSkinEnabledAsync(boolean isEnable) {
        ThreadUtils.postToDaemon(new SetSpecialSkinEnableTask(this, isEnable));
    }

    public boolean isSpecialSkinEnabled() {
        return getBoolean("special_skin_enable", false);
    }

    public void setNeedLoadedUserUpgrade(boolean isNeed) {
        putBoolean("need_loaded_user_upgrade", isNeed);
    }

    public boolean isNeedLoadedUserUpgrade() {
        return getBoolean("need_loaded_user_upgrade", false);
    }

    public void setOldVersionCode(int oldVersionCode) {
        putInt("old_version_code", oldVersionCode);
    }

    public void setUseAddInternalTest(boolean isUse) {
        putBoolean("use_add_internal_test", isUse);
    }

    public boolean isUseAddInternalTest() {
        return getBoolean("use_add_internal_test", false);
    }

    public void setH5SchemeWhiteList(HashSet<String> schemes) {
        putStringSet("h5_scheme_white_list", schemes);
    }

    public Set<String> getH5SchemeWhiteList() {
        // Returns an empty set when nothing is stored; the result is a new copy made by
        // BasePreferences.getStringSet.
        return getStringSet("h5_scheme_white_list", new HashSet<String>());
    }

    public void setDocFeedbackReasonList(HashSet<String> reasons) {
        putStringSet("doc_feedback_reason_list", reasons);
    }

    public Set<String> getDocFeedbackReasonList() {
        return getStringSet("doc_feedback_reason_list", new HashSet<String>());
    }

    public int getDocReadCount() {
        return docReadCount;
    }

    public boolean isLoginTipDialogShowed() {
        return getBoolean("login_tip_dialog_showed", false);
    }

    public void setClickedSpecialSellingUrlUpdateTime(int time){
        putInt("clicked_special_selling_url_update_time", time);
    }

    public int getClickedSpecialSellingUrlUpdateTime() {
        return getInt("clicked_special_selling_url_update_time", 0);
    }

    public void setNetworkConnectionWarning(boolean isOpen){
        putBoolean("Network_Connection_Warning", isOpen);
    }

    public boolean isNetworkConnectionWarning() {
        return getBoolean("Network_Connection_Warning", false);
    }

    /**
     * With isFoce true, this always stamps the current time. Otherwise it stamps only when the
     * stored value is 0 or absent, so an earlier stamp is kept.
     */
    public void updateLastFakePushTime(boolean isFoce) {
        if (isFoce) {
            putLong("last_fake_push_time", System.currentTimeMillis());
        } else {
            long fakePush = getLong("last_fake_push_time", 0);
            if (fakePush == 0) {
                putLong("last_fake_push_time", System.currentTimeMillis());
            }
        }
    }

    public boolean shouldShowFakePush() {
        // Defaulting to now means that, with no stamp stored, the difference is about 0 and the
        // method returns false.
        long fakePush = getLong("last_fake_push_time", System.currentTimeMillis());
        // 6 * 3600 * 1000 = 21,600,000 ms, so this becomes true more than six hours after the last
        // stamp; the product fits in an int.
        return System.currentTimeMillis() - fakePush > 6 * 3600 * 1000;
    }
    public String getCustomDeviceId() {
        return getString("custom_device_id", "");
    }
    public void setCustomDeviceId(String deviceId) {
        putString("custom_device_id", deviceId);
    }
}
