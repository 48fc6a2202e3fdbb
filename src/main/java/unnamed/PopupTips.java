/*
 * Decides when in-app tips and hints may appear and records that they did. Persistent "already
 * shown" flags live in the "popupTips" SharedPreferences. Per-page last-shown times and dismiss
 * flags live only in memory on the singleton. Most checks go through isIntervalElapsed, which
 * stays false until the interest hint is marked shown and afterwards needs more than tipIntervalMs
 * since that page's last markTipShown; the mark methods restart that clock, which spaces tips out.
 * Creating the singleton reads the Application from CommonBusinessModule, so that module must be
 * ready first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CopyOnWriteArrayList;

public class PopupTips {
    private static PopupTips instance = null;

    public static PopupTips getInstance() {
        if (instance == null) {
            synchronized (PopupTips.class) {
                if (instance == null) {
                    instance = new PopupTips();
                }
            }
        }

        return instance;
    }

    /**
     * Computed once when the class initialises: 5 seconds in debug builds and 30 seconds
     * otherwise.
     */
    private final static int tipIntervalMs = CommonBusinessModule.getInstance().isDebug() ? 5000 : 30000;

    private final String prefsName = "popupTips";
    private SharedPreferences prefs;

    enum TipPage {
        HomePage,
        NewsActivity
    }

    private boolean tipEnabled = false;
    /**
     * Gate for every interval check. It is restored from preferences in the constructor and set by
     * markInterestShown.
     */
    private volatile boolean interestShown;
    private volatile boolean homePageDismissed;
    private volatile boolean newsPageDismissed;

    private boolean isLoggedIn() {
        return !GlobalDataCache.getInstance().getAccount().isGuest();
    }

    private int getTipCount() {
        return GuideTipState.getInstance().getAppRunTimes();
    }

    /**
     * Guests can always see tips. Logged-in users can see them only once GuideTipState counts more
     * than one app run; with a run count of 1, a logged-in user gets false.
     */
    public boolean canShowTips() {
        return !isLoggedIn() || (getTipCount() > 1);
    }

    /**
     * Both times start at 0, so once interestShown is set the first check for each page passes at
     * once.
     */
    private volatile long homeTipTime = 0;
    private volatile long newsTipTime = 0;

    public boolean shouldShowHomeTip() {
        return isTipAvailable(TipPage.HomePage);
    }

    public boolean shouldShowNewsTip() {
        return isTipAvailable(TipPage.NewsActivity);
    }

    /**
     * A tip is available only when its page's cooldown has passed and the page has not been
     * dismissed.
     */
    private boolean isTipAvailable(TipPage p) {
        return isIntervalElapsed(p) && isTipEnabledFor(p);
    }


    private boolean isIntervalElapsed(TipPage p) {
        if (interestShown) {
            long curTime = System.currentTimeMillis();
            switch (p) {
                case HomePage:
                    return curTime - this.homeTipTime > tipIntervalMs;
                case NewsActivity:
                    return curTime - this.newsTipTime > tipIntervalMs;
                // Both enum values are handled above, so this default only falls through to false.
                default:
            }
        }
        return false;
    }

    private void markTipShown(TipPage p) {
        long curTime = System.currentTimeMillis();
        switch (p) {
            case HomePage:
                this.homeTipTime = curTime;
                break;
            case NewsActivity:
                this.newsTipTime = curTime;
                break;
        }
    }

    /**
     * Requires a logged-in user, an available news-page tip and a favorite-login flag that is
     * still unset.
     */
    public boolean shouldShowFavoriteTip() {
        return isLoggedIn() && shouldShowNewsTip() && prefs.getInt("tip_login_when_favorite", 0) == 0;
    }

    public void markFavoriteTipShown() {
        markTipShown(TipPage.NewsActivity);
        // commit() writes synchronously before returning, unlike the apply() calls further down.
        prefs.edit().putInt("tip_login_when_favorite", 1).commit();
    }

    /**
     * Static in-memory copy of the persisted bad-feedback flag, read from preferences at most once
     * and then kept in step by markBadFeedbackHintShown.
     */
    static boolean badFeedbackLoaded = false;
    static boolean badFeedbackShown = false;

    /**
     * Returns true while the home cooldown is running or once the hint has been recorded as shown.
     * It returns false only when the interval has passed and the hint has not been shown.
     */
    public boolean shouldShowBadFeedbackHint() {
        if (!isIntervalElapsed(TipPage.HomePage)) {
            return true;
        }

        if (!badFeedbackLoaded) {
            badFeedbackShown = prefs.getBoolean("tip_bad_feedback_hint_shown", false);
            badFeedbackLoaded = true;
        }

        return badFeedbackShown;
    }

    /**
     * The flag is always persisted; force additionally restarts the home-page cooldown.
     */
    public void markBadFeedbackHintShown(boolean force) {
        prefs.edit().putBoolean("tip_bad_feedback_hint_shown", true).commit();
        badFeedbackLoaded = true;
        badFeedbackShown = true;

        if (force) {
            markTipShown(TipPage.HomePage);
        }
    }

    public boolean isHomeIntervalElapsed() {
        return isIntervalElapsed(TipPage.HomePage);
    }

    public boolean isNewsIntervalElapsed() {
        return isIntervalElapsed(TipPage.NewsActivity);
    }

    public void markNewsTipShown() {
        markTipShown(TipPage.NewsActivity);
    }

    public void incrementLaunchCount() {
        this.launchCount++;
    }

    private int launchCount = 0;

    public void incrementResumeCount() {
        this.resumeCount++;
    }

    private int resumeCount = 0;
    public volatile boolean enabled = false;

    public boolean isDisabled() {
        return false;
    }

    private boolean pending = false;

    public void setPending(boolean b) {
        this.pending = b;
    }

    public void markHomeTipShown() {
        markTipShown(TipPage.HomePage);
    }

    /**
     * With force the home cooldown restarts. The long-press flag is written either way.
     */
    public void markAppCenterTipShown(boolean force) {
        if (force) {
            markTipShown(TipPage.HomePage);
        }

        // even force is false, we still ensure that tip_app_center_long_press == 1
        prefs.edit().putInt("tip_app_center_long_press", 1).commit();
    }

    private final String guestLoginTimeKey = "guest_login_time";
    private final String experiencedUserKey = "experienced_user";

    /**
     * All of these must hold: enabled is set, the tip was never shown, the guest trial is active,
     * a home tip is available, and the second channel group (index 1) matches LEGAL_NEWS_CODE by
     * groupId or fromId, ignoring case.
     */
    public boolean shouldShowVideoTip() {
        if (!enabled) {
            return false;
        }

        if (this.isVideoTipShown()) {
            return false;
        }

        if (!isGuestTrialActive()) {
            // Once the trial has ended, the tip is recorded as shown so later calls stop at
            // isVideoTipShown.
            markVideoTipShown(false);
            return false;
        }

        // 法治区
        if (!shouldShowHomeTip()) {
            return false;
        }

        // A null user data or a null element anywhere in this chain throws NullPointerException,
        // which is caught and treated as false.
        try {
            String lawGroupCode = Channel.LEGAL_NEWS_CODE;
            CopyOnWriteArrayList<ChannelGroup3> channelGroups = GlobalDataCache.getInstance().getUserData().getChannelGroups();
            if ((channelGroups != null) && (channelGroups.size() >= 2)) {
                ChannelGroup3 secondGroup = channelGroups.get(1);
                if (secondGroup != null) {
                    if (lawGroupCode.equalsIgnoreCase(secondGroup.groupId) || lawGroupCode.equalsIgnoreCase(secondGroup.fromId)) {
                        return true;
                    }
                }
            }
        } catch (NullPointerException ignored) {
        }

        return false;
    }

    public void markVideoTipShown(boolean force) {
        if (force) {
            markTipShown(TipPage.HomePage);
        }

        // even force is false, we still ensure that tip_video_app == 1
        prefs.edit().putInt("tip_video_app", 1).commit();
    }

    public boolean isVideoTipShown() {
        return prefs.getInt("tip_video_app", 0) == 1;
    }

    public void setGuestLoginTime(long time) {
        prefs.edit().putLong(guestLoginTimeKey, time).commit();
    }

    /**
     * Active only while the user is not marked experienced and a guest login time was recorded
     * less than 3 * 24 * 3600 * 1000 = 259,200,000 ms ago; that product fits in an int. Both the
     * unset case and the expired case mark the user experienced, and nothing in this class clears
     * that flag.
     */
    public boolean isGuestTrialActive() {
        // video tip can be shown within three days after guest login.
        if (prefs.getInt(experiencedUserKey, 0) == 0) {
            // user is not "experienced user".

            long curTime = System.currentTimeMillis();
            long loginTime = prefs.getLong(guestLoginTimeKey, 0);

            if (loginTime == 0) {
                // guest login time is not set, we mark user as experienced user.
                markExperiencedUser();
            } else if (curTime - loginTime > 3 * 24 * 3600 * 1000) {
                // if login has expired after three days, we mark user as experienced user.
                markExperiencedUser();
            } else {
                return true;
            }
        }

        return false;
    }

    private void markExperiencedUser() {
        prefs.edit().putInt(experiencedUserKey, 1).commit();
    }

    public void setTipEnabled(boolean tipEnabled) {
        this.tipEnabled = tipEnabled;
    }

    public boolean isSearchTipShown() {
        return prefs.getInt("tip_search", 0) >= 1;
    }

    public void markSearchTipShown() {
        markTipShown(TipPage.HomePage);
        prefs.edit().putInt("tip_search", 1).commit();
    }

    public void markGroupTipShown() {
        markTipShown(TipPage.HomePage);
    }

    public boolean shouldShowInterestHint() {
        if (interestShown) {
            return false;
        }

        return isIntervalElapsed(TipPage.HomePage);
    }

    public boolean isUnusedTip() {
        return false;
    }

    public void markAddGroupTipShown() {
        prefs.edit().putInt("tip_add_group", 1).commit();
    }

    public boolean isAddGroupTipDue() {
        return isIntervalElapsed(TipPage.HomePage);
    }

    public void markForwardTipShown() {
        markTipShown(TipPage.HomePage);
    }

    public boolean isSettingsTipDue() {
        return isIntervalElapsed(TipPage.HomePage);
    }

    public void markProfileTipShown() {
        markTipShown(TipPage.HomePage);
    }

    public void markFollowTipShown() {
        markTipShown(TipPage.HomePage);
    }

    public boolean isFavoritesListUnseen() {
        return prefs.getInt("favorites_list", 0) == 0;
    }

    public void markFavoritesListSeen() {
        prefs.edit().putInt("favorites_list", 1).commit();
    }

    /**
     * Only the first call with a bubble has any effect. It opens the interval gate for every page
     * and persists the flag with apply().
     */
    public void markInterestShown(boolean withBubble) {
        if (interestShown || !withBubble) {
            return;
        }
        interestShown = true;
        prefs.edit().putBoolean("interest_showed", true).apply();
    }

    /**
     * Reads the persisted flag rather than the in-memory field.
     */
    public boolean isInterestShown() {
        return prefs.getBoolean("interest_showed", false);
    }

    public boolean isDoubleClickForwardShown() {
        return prefs.getInt("tip_double_click_forward", 0) == 1;
    }

    public void markDoubleClickForwardShown(boolean isb) {
        if (isb) {
            markTipShown(TipPage.HomePage);
        }
        prefs.edit().putInt("tip_double_click_forward", 1).apply();
    }

    /**
     * Only guests qualify, and only after a first follow has been recorded and before the
     * following hint is marked shown.
     */
    public boolean shouldShowFollowingHint() {
        if(!isLoggedIn()) {
            return prefs.getInt("user_first_following", 0) == 1 && prefs.getInt("user_following_hint", 0) == 0;
        }else {
            return false;
        }
    }

    public boolean isFollowingHintShown() {
        return prefs.getInt("user_following_hint", 0) == 1;
    }

    public void markFollowingHintShown() {
        prefs.edit().putInt("user_following_hint", 1).apply();
    }

    public void markFirstFollowing() {
        prefs.edit().putInt("user_first_following", 1).apply();
    }

    /**
     * Pages other than the two known ones count as enabled.
     */
    public boolean isTipEnabledFor(TipPage p) {
        if (p == TipPage.HomePage) {
            return !homePageDismissed;
        } else if (p == TipPage.NewsActivity) {
            return !newsPageDismissed;
        }

        return true;
    }

    public void setHomePageDismissed(boolean dismissed) {
        this.homePageDismissed = dismissed;
    }

    public void markUserProfileBubbleShown(boolean forceShown) {
        if (forceShown) {
            markTipShown(TipPage.HomePage);
        }

        prefs.edit().putInt("user_profile_bubble", 1).apply();
    }

    public boolean isUserProfileBubbleShown() {
        return prefs.getInt("user_profile_bubble", 0) == 1;
    }


    public void markGuideNewsActivityShown(boolean forceShown) {
        if (forceShown) {
            markTipShown(TipPage.HomePage);
        }

        prefs.edit().putInt("guide_news_activity_ns", 1).apply();
    }

    public boolean isGuideNewsActivityShown() {
        return prefs.getInt("guide_news_activity_ns",0) == 1;
    }


    /**
     * Restores interestShown from preferences, while both dismiss flags start false in every new
     * process.
     */
    private PopupTips() {
        this.prefs = CommonBusinessModule.getInstance().getApplication().getSharedPreferences(this.prefsName,
                Context.MODE_PRIVATE);

        this.interestShown = this.isInterestShown();
        this.homePageDismissed = newsPageDismissed = false;
    }
}
