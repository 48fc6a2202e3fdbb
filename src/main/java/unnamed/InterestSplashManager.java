/*
 * Process-wide holder of the interest splash state, kept in the interest_config preferences. That
 * state is the server's question and answer options, a one-shot flag for each splash step, the
 * new-user login time and a refresh message. The shouldShow methods combine these flags with
 * AccountBucketManager switches and cached hero or level lists; both glory checks also set their
 * loaded flag as a side effect. requestSplashInterest fetches the question, which
 * SplashQuestionListener writes back into the same preferences. launchSplash then opens one splash
 * activity and marks the information as loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryLevelActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashOneActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashTwoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class InterestSplashManager {
    /**
     * Volatile, so the double-checked lock in getInstance does not hand out a partly constructed
     * instance.
     */
    private static volatile InterestSplashManager instance;
    static final String TAG = InterestSplashManager.class.getSimpleName();
    /**
     * Cached copy of Information_has_been_loaded, read by launchSplash and needsInterestChoice;
     * after construction only markInformationLoaded changes it.
     */
    private boolean infoLoaded;
    private final TaskListener listener;
    /**
     * Package-visible so SplashQuestionListener can write the question into the same preferences
     * file.
     */
    final SharedPreferences prefs;

    public static InterestSplashManager getInstance() {
        if (instance == null) synchronized (InterestSplashManager.class) {
            if (instance == null) instance = new InterestSplashManager();
        }
        return instance;
    }

    private InterestSplashManager() {
        this.listener = new SplashQuestionListener(this);
        this.prefs = HipuApplication.getInstanceApplication().getSharedPreferences("interest_config", Context.MODE_PRIVATE);
        this.infoLoaded = isInformationLoaded();
        // Passes true if either the stored flag or PopupTips already reports the interest splash
        // as shown, so an earlier true is written back unchanged.
        PopupTips.getInstance().markInterestShown(this.infoLoaded || PopupTips.getInstance().isInterestShown());
    }

    public String getQuestion() {
        return this.prefs.getString("question", null);
    }

    /**
     * Reads answer_size, then answer_0 up to answer_(size-1), skipping missing keys; e.g. size 3
     * with answer_1 absent returns two strings. A missing size gives an empty list.
     */
    private ArrayList<String> getAnswers() {
        ArrayList<String> answers = new ArrayList<>();
        int size = this.prefs.getInt("answer_size", 0);
        for (int j = 0; j < size; j++) {
            String str = this.prefs.getString("answer_" + j, null);
            if (str != null) {
                answers.add(str);
            }
        }
        return answers;
    }

    /**
     * Writes the count and each option, starting at answer_0, in one editor that is applied
     * asynchronously; getAnswers reads them back in the same order.
     */
    void saveAnswers(JSONArray options) {
        int length = options.length();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("answer_size", length);
        for (int i = 0; i < length; i++) {
            editor.remove("answer_" + i);
            editor.putString("answer_" + i, options.optString(i));
        }
        editor.apply();
    }

    public boolean isInformationLoaded() {
        return this.prefs.getBoolean("Information_has_been_loaded", false);
    }

    public void markInformationLoaded() {
        this.infoLoaded = true;
        PopupTips.getInstance().markInterestShown(true);
        this.prefs.edit().putBoolean("Information_has_been_loaded", true).apply();
    }

    public boolean hasShownGameDialog() {
        return this.prefs.getBoolean("has_show_game_dialog", false);
    }

    public void markGameDialogShown() {
        this.prefs.edit().putBoolean("has_show_game_dialog", true).apply();
    }

    public boolean isGloryHeroLoaded() {
        return this.prefs.getBoolean("glory_hero_has_been_loaded", false);
    }

    public void markGloryHeroLoaded() {
        this.prefs.edit().putBoolean("glory_hero_has_been_loaded", true).apply();
    }

    public boolean isGloryLevelLoaded() {
        return this.prefs.getBoolean("glory_level_has_been_loaded", false);
    }

    public void markGloryLevelLoaded() {
        this.prefs.edit().putBoolean("glory_level_has_been_loaded", true).apply();
    }

    public boolean isInterestSelected() {
        return this.prefs.getBoolean("interest_has_been_selected", false);
    }

    public void markInterestSelected() {
        this.prefs.edit().putBoolean("interest_has_been_selected", true).apply();
    }

    public void markNewUserLogin() {
        this.prefs.edit().putLong("new_user_login_time", System.currentTimeMillis()).apply();
    }

    /**
     * With no recorded login, the default 0 makes the difference the whole epoch time, so the
     * result is false.
     */
    public boolean isNewUser() {
        long lastLoginTime = this.prefs.getLong("new_user_login_time", 0);
        // within one day of the recorded login
        return System.currentTimeMillis() - lastLoginTime <= 86400000L;
    }

    public void setRefreshMessage(String message) {
        this.prefs.edit().putString("refresh_message", message).apply();
    }

    public String getRefreshMessage() {
        return this.prefs.getString("refresh_message", null);
    }

    /**
     * When splash is enabled, the result depends on the bucket's splash type. Type 0 needs a
     * non-empty stored question and at least one answer, and types 1 and 2 always show. Any other
     * type, or a disabled splash, falls back to shouldShowGloryLevel. E.g. enabled, type 0,
     * question set but answer_size 0 gives false.
     */
    public boolean shouldShowQuestion() {
        boolean questionValid = AccountBucketManager.getInstance().isSplashEnabled();
        String query = getQuestion();
        List answer = getAnswers();
        int splashType = AccountBucketManager.getInstance().getSplashType();
        boolean inValid = false;
        if (questionValid && splashType == 0) {
            inValid = !TextUtils.isEmpty(query) && !answer.isEmpty();
        } else if (questionValid && (splashType == 1 || splashType == 2)) {
            inValid = true;
        } else {
            inValid = shouldShowGloryLevel();
        }
        LogHelper.logError(TAG, "splash_question= " + query + "\nsplash_answer= " + answer + "\n" + "splash_inValid" + inValid + "\n");
        return inValid;
    }

    public boolean shouldShowGloryLevel() {
        boolean shouldShow = false;
        ChannelManager userData = GlobalDataCache.getInstance().getUserData();
        // A user title counts as a level already chosen, so the level step is recorded as done and
        // not shown.
        boolean levelLoaded = Boolean.valueOf(userData != null && !TextUtils.isEmpty(userData.getTitle()));
        if (levelLoaded) {
            markGloryLevelLoaded();
        } else {
            // Shown only while the hero step is not due, so the hero step comes first;
            // hasGloryLevels reads the cache file on every call.
            shouldShow = !isGloryLevelLoaded() && AccountBucketManager.getInstance().isInterestEnabled()
                    && !shouldShowGloryHero() && hasGloryLevels();
        }
        return shouldShow;
    }

    public boolean shouldShowGloryHero() {
        boolean shouldShow = false;
        ChannelManager userData = GlobalDataCache.getInstance().getUserData();
        // Any visible item on the user data marks the hero step as done and suppresses it.
        boolean heroLoaded = Boolean.valueOf(userData != null && !userData.getVisibleItems().isEmpty());
        if (heroLoaded) {
            markGloryHeroLoaded();
        } else {
            // All five conditions must hold, so having the information loaded or an interest
            // selected rules the hero step out.
            shouldShow = !isGloryHeroLoaded() && !isInformationLoaded() && !isInterestSelected()
                    && AccountBucketManager.getInstance().isGloryEnabled() && hasHeroes();
        }
        return shouldShow;
    }

    public void requestSplashInterest() {
        LogHelper.logVerbose(TAG, "getSplashInterestInformation");
        // The result is handled by the listener built in the constructor, not by the request
        // itself.
        new SplashInterestRequest(listener).execute();
    }

    public void launchSplash(Context context) {
        // Uses the cached flag, so once markInformationLoaded has run in this process, this call
        // only logs.
        if (this.infoLoaded) {
            FileLogger.logInfo("UserGuideActivityLog", "step1");
        } else {
            int splashType = AccountBucketManager.getInstance().getSplashType();
            FileLogger.logInfo("UserGuideActivityLog", "step2=" + splashType);
            launchSplashStep(context, splashType);
        }
    }

    public void launchSplashStep(Context context, int splashType) {
        // Order of priority: glory levels win whenever they are enabled and cached, then types 2,
        // 1 and 0. Type 3 opens nothing and returns before marking. Any other type, e.g. 7, opens
        // the third splash.
        if (AccountBucketManager.getInstance().isGloryEnabled() && hasGloryLevels()) {
            startSplashActivity(context, InterestSplashGloryLevelActivity.class);
        } else if (splashType == 2) {
            startSplashActivity(context, InterestSplashThreeActivity.class);
        } else if (splashType == 1) {
            startSplashActivity(context, InterestSplashTwoActivity.class);
        } else if (splashType == 0) {
            startSplashActivity(context, InterestSplashOneActivity.class);
        } else {
            if (splashType == 3) {
                return;
            }
            startSplashActivity(context, InterestSplashThreeActivity.class);
        }
        // Reached on every branch except type 3, even when startSplashActivity returned without
        // starting anything.
        markInformationLoaded();
    }

    /**
     * True only before the information is loaded and when the splash type is 3, the one type that
     * launchSplashStep skips.
     */
    public boolean needsInterestChoice() {
        if (!this.infoLoaded) {
            return AccountBucketManager.getInstance().getSplashType() == 3;
        }
        return false;
    }

    private static void startSplashActivity(Context context, Class<?> activityClass) {
        if (context == null) {
            FileLogger.logInfo("UserGuideActivityLog", "step3 context = null");
            return;
        }
        Intent intent = new Intent(context, activityClass);
        // From an Activity, the splash is started for a result with request code 10000 and a
        // slide-in animation; an Activity that is finishing starts nothing.
        if ((context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                FileLogger.logInfo("UserGuideActivityLog", "step4 activity.isFinishing()");
                return;
            }
            FileLogger.logInfo("UserGuideActivityLog", "step5 ");
            activity.startActivityForResult(intent, 10000);
            activity.overridePendingTransition(R.anim.slide_in_right, com.wellatro.news.R.anim.hold);
            return;
        }
        FileLogger.logInfo("UserGuideActivityLog", "step6 ");
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when the cached heroes file under the base path holds a non-empty list; an object
     * that is not a List fails the cast inside the try and also gives false.
     */
    private static boolean hasHeroes() {
        List heroes = null;
        try {
            heroes = (List) ObjectStore.load(FileUtil.getBaseUrl() + "/heroes");
        } catch (Exception e) {
            // unreadable cache counts as no heroes
        }
        return heroes != null && !heroes.isEmpty();
    }

    /**
     * Same check as hasHeroes, made against the glory_levels file.
     */
    private static boolean hasGloryLevels() {
        List levels = null;
        try {
            levels = (List) ObjectStore.load(FileUtil.getBaseUrl() + "/glory_levels");
        } catch (Exception e) {
            // unreadable cache counts as no levels
        }
        return levels != null && !levels.isEmpty();
    }
}
