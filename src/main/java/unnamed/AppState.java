/*
 * Keeps one process-wide set of badge counters, feature switches with their URLs, and
 * festival-skin timing. The single instance loads them from PrefStorage when it is built, and
 * every setter writes them all back through saveToPrefs. refreshCount runs a LikesUseCase over
 * MessageRepository and passes its results to FetchCountObserver, which writes fetchedCount back
 * here and posts an event. The channel id and app-group id are replaced only by non-empty values
 * that differ ignoring case; the app-group id also needs more than one recorded app run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppState {
    /**
     * Log tag, used only by getAppVersion.
     */
    private static String TAG = AppState.class.getSimpleName();

    /**
     * Created eagerly when the class loads, which runs loadFromPrefs. The field is package-visible
     * and not final, so getInstance rebuilds it if it has been set to null.
     */
    static AppState INSTANCE = new AppState();
    boolean hasNewVersion = false;
    int newActivityCount = 0;
    int newMessageCount = 0;
    int newFeedbackCount = 0;
    String newActivityName = null;
    String lastUpdatedChannelId = null;
    private String lastAppGroupId = null;
    private boolean appGroupChanged = false;
    private boolean showTestDrive = false;
    private boolean showSpecialSelling = false;
    private String testDriveUrl = null;
    private boolean showWellaTroHao = false;
    private String specialSellingUrl = null;
    /**
     * Compared in shouldShowRedDot with AppPreferences' clicked update time; a larger value here
     * lights the dot.
     */
    private int specialSellingUrlUpdateTime = 0;
    private boolean showPocket = false;
    private String yidianhaoUrl = null;
    private boolean showRichman = false;
    private String pocketUrl = null;
    private boolean enableRichmanDeeplink = false;
    private String richmanUrl = null;
    private boolean forcePopupRichman = false;
    private boolean enable4gGif = false;
    private boolean festivalSkinEnabled = false;
    /**
     * Milliseconds, converted from seconds in setFestivalSkin and persisted as longs, like the end
     * time below.
     */
    private long festivalSkinStartTime = 0;
    private long festivalSkinEndTime = 0;
    private String festivalSkinName = "";

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public boolean shouldShowRedDot() {
        // True when the activity and feedback counters add up to more than zero, or when the
        // stored special-selling update time is newer than the clicked one. For example, counts 0
        // and 0 with update times 5 against 3 still give true. newMessageCount plays no part.
        return newActivityCount + newFeedbackCount > 0 || AppState.getInstance().getSpecialSellingUrlUpdateTime() > AppPreferences.getInstance().getClickedSpecialSellingUrlUpdateTime();
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        // Each setter rewrites every persisted key, not only the one that changed, so the stored
        // snapshot matches the in-memory fields after the call.
        saveToPrefs();
    }

    public void setNewActivityCount(int newActivityCount) {
        this.newActivityCount = newActivityCount;
        saveToPrefs();
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
        saveToPrefs();
    }

    public void setNewActivity(int newActivityCount, String newActivityName) {
        this.newActivityCount = newActivityCount;
        this.newActivityName = newActivityName;

        // The activity page is asked to fetch only when at least one new activity exists; the
        // counters are saved afterwards either way.
        if (newActivityCount > 0) {
            ActivityPageState.getInstance().fetchActivity();
        }

        saveToPrefs();
    }

    public int getNewActivityCount() {
        return newActivityCount;
    }

    public String getNewActivityName() {
        return newActivityName;
    }

    public void setNewFeedbackCount(int newFeedbackCount) {
        this.newFeedbackCount = newFeedbackCount;

        saveToPrefs();
    }

    public int getNewFeedbackCount() {
        return newFeedbackCount;
    }

    /**
     * Starts at 0, so the first refreshCount call passes the age check; it is not persisted, so a
     * new process fetches again.
     */
    private long lastFetchTime = 0;

    public void refreshCount(boolean forceFetchCount) {
        // Refetch at most every ten minutes unless forced
        if ((System.currentTimeMillis() - lastFetchTime) > 10 * 60 * 1000 || forceFetchCount) {
            lastFetchTime = System.currentTimeMillis();
            // Cleared before the request starts, so getFetchedCount reads 0 until
            // FetchCountObserver stores the new total.
            fetchedCount = 0;

            LikesUseCase likesUseCase = new LikesUseCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    MessageRepository.getInstance());

            // No parameter is passed; the observer receives each MessageResult and writes its
            // total back into this instance.
            likesUseCase.execute(null, new FetchCountObserver(this));
        }
    }

    /**
     * Written directly by FetchCountObserver rather than through a setter, and not included in
     * saveToPrefs.
     */
    int fetchedCount = 0;

    public int getFetchedCount() {
        return fetchedCount;
    }

    public void resetFetchedCount() {
        fetchedCount = 0;
    }

    public static AppState getInstance() {
        if (INSTANCE == null)
            INSTANCE = new AppState();
        return INSTANCE;
    }

    public String getAppVersion() {
        Context context = HipuApplication.getInstanceApplication().getBaseContext();
        // Returned unchanged when the lookup throws or when the version name has no "(" after its
        // first character.
        String versionCode = "3.1.3";
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            int index = versionName.indexOf("(");
            // The default is kept unless the version name carries a "(" suffix
            if (index > 0) {
                // Drops one extra character before the parenthesis. "4.0.1 (77)" has "(" at index
                // 6 and gives substring(0, 5) = "4.0.1".
                versionCode = versionName.substring(0, index - 1);
                LogHelper.logInfo(TAG, "version = " + versionCode);
            }
        } catch (Exception ex) {
        }
        return versionCode;
    }

    public String getUnreadCountText() {
        return String.valueOf(ActivityPageState.getInstance().getPageId());
    }

    public String getCurrentChannelId() {
        ChatMessage chatMessage = ReadHistory.getCurrent();
        // Returns "-1" when there is no current chat message or its id is empty.
        if (chatMessage != null && !TextUtils.isEmpty(chatMessage.msgId))
            return chatMessage.msgId;
        else
            return "-1";
    }

    public String getLastUpdatedChannelId() {
        // A null or empty stored id both read back as "-1".
        return TextUtils.isEmpty(lastUpdatedChannelId) ? "-1" : lastUpdatedChannelId;
    }

    public void setLastUpdatedChannelId(String id) {
        // equalsIgnoreCase against a null field returns false, so the first non-empty id is
        // accepted. The application-wide flag is raised only when the id actually changes.
        if (!TextUtils.isEmpty(id) && !id.equalsIgnoreCase(lastUpdatedChannelId)) {
            HipuApplication.getInstance().mbHasNewUpdatedChannelFlag = true;
            lastUpdatedChannelId = id;
            saveToPrefs();
        }
    }

    public String getLastAppGroupId() {
        return lastAppGroupId;
    }

    public void setLastAppGroupId(String id) {
        // While GuideTipState reports one run or fewer, incoming ids are ignored entirely, neither
        // stored nor flagged as a change.
        if (!TextUtils.isEmpty(id) && !id.equalsIgnoreCase(lastAppGroupId) &&
                GuideTipState.getInstance().getAppRunTimes() > 1) {
            lastAppGroupId = id;
            appGroupChanged = true;
            saveToPrefs();
        }
    }

    public void setTestDrive(boolean showTestDrive, String testDriveUrl) {
        this.showTestDrive = showTestDrive;
        this.testDriveUrl = testDriveUrl;
        saveToPrefs();
    }

    /**
     * The update time is stored as given; raising it above the clicked value makes
     * shouldShowRedDot true again.
     */
    public void setSpecialSelling(boolean showSpecialSelling, String specialSellingUrl, int specialSellingUrlUpdateTime) {
        this.showSpecialSelling = showSpecialSelling;
        this.specialSellingUrl = specialSellingUrl;
        this.specialSellingUrlUpdateTime = specialSellingUrlUpdateTime;
        saveToPrefs();
    }

    public void setWellaTroHao(boolean showWellaTroHao, String yidianhaoUrl) {
        this.showWellaTroHao = showWellaTroHao;
        this.yidianhaoUrl = yidianhaoUrl;
        saveToPrefs();
    }

    public void setPocket(boolean showPocket, String pocketUrl) {
        this.showPocket = showPocket;
        this.pocketUrl = pocketUrl;
        saveToPrefs();
    }

    public void setRichman(boolean showRichman, String richmanUrl) {
        this.showRichman = showRichman;
        this.richmanUrl = richmanUrl;
        saveToPrefs();
    }

    public void setEnableRichmanDeeplink(boolean enableRichmanDeeplink) {
        this.enableRichmanDeeplink = enableRichmanDeeplink;
        saveToPrefs();
    }

    public void setForcePopupRichman(boolean forcePopupRichman) {
        this.forcePopupRichman = forcePopupRichman;
        saveToPrefs();
    }

    public void setEnable4gGif(boolean enable4gGif) {
        this.enable4gGif = enable4gGif;
        saveToPrefs();
    }

    public void setFestivalSkin(int enable, int startTime, int endTime, String festName) {
        // Only exactly 1 enables the skin; 0, 2 or any other value disables it.
        this.festivalSkinEnabled = enable == 1;
        // The 1000L literal makes the multiplication run in long. 1,700,000,000 seconds times 1000
        // would overflow int, but here it yields 1,700,000,000,000 ms.
        this.festivalSkinStartTime = startTime * 1000L;
        this.festivalSkinEndTime = endTime * 1000L;
        this.festivalSkinName = festName;
        saveToPrefs();
    }

    public boolean isShowTestDrive() {
        return showTestDrive;
    }

    public boolean isShowSpecialSelling() {
        return showSpecialSelling;
    }

    public int getSpecialSellingUrlUpdateTime() {
        return specialSellingUrlUpdateTime;
    }

    public String getTestDriveUrl() {
        return testDriveUrl;
    }

    public String getSpecialSellingUrl() {
        return specialSellingUrl;
    }

    public boolean isAppGroupChanged() {
        return appGroupChanged;
    }

    public boolean isShowWellaTroHao() {
        return showWellaTroHao;
    }

    public String getYidianhaoUrl() {
        return yidianhaoUrl;
    }

    public String getPocketUrl() {
        return pocketUrl;
    }

    public boolean isShowRichman() {
        return showRichman;
    }

    public String getRichmanUrl() {
        return richmanUrl;
    }

    public boolean isEnable4gGif() {
        return enable4gGif;
    }

    public boolean isEnableRichmanDeeplink() {
        return enableRichmanDeeplink;
    }

    public boolean isForcePopupRichman() {
        return forcePopupRichman;
    }

    public boolean isFestivalSkinEnabled() {
        return festivalSkinEnabled;
    }

    public String getFestivalSkinName() {
        return festivalSkinName;
    }

    public long getFestivalSkinStartTime() {
        return festivalSkinStartTime;
    }

    public long getFestivalSkinEndTime() {
        return festivalSkinEndTime;
    }

    /**
     * Private, so the static initializer or getInstance is the only way to get an instance; state
     * comes from PrefStorage at once.
     */
    private AppState() {
        loadFromPrefs();
    }

    /**
     * Key strings here must match saveToPrefs exactly; the festival flag uses the key
     * "mEnableFestivalSkin" in both places.
     */
    private void loadFromPrefs() {
        newMessageCount = PrefStorage.getInt("newMessageCount");
        newFeedbackCount = PrefStorage.getInt("newFeedbackCount");
        hasNewVersion = PrefStorage.getBoolean("hasNewVersion", Boolean.valueOf(false));
        newActivityCount = PrefStorage.getInt("newActivityCount");
        newActivityName = PrefStorage.getString("newActivityName");
        // A missing name becomes "", so getNewActivityName does not return null after loading.
        if (newActivityName == null)
            newActivityName = "";
        lastUpdatedChannelId = PrefStorage.getString("lastUpdatedChannelId");
        if (lastUpdatedChannelId == null)
            lastUpdatedChannelId = "";
        lastAppGroupId = PrefStorage.getString("lastAppGroupId");
        // Unlike the channel id, an empty or missing app-group id becomes "-1", so the first real
        // id passed to setLastAppGroupId compares as different.
        if (TextUtils.isEmpty(lastAppGroupId))
            lastAppGroupId = "-1";
        showTestDrive = PrefStorage.getBoolean("showTestDrive", Boolean.valueOf(false));
        showSpecialSelling = PrefStorage.getBoolean("showSpecialSelling", Boolean.valueOf(false));
        testDriveUrl = PrefStorage.getString("testDriveUrl");
        if (testDriveUrl == null) {
            testDriveUrl = "";
        }
        specialSellingUrl = PrefStorage.getString("specialSellingUrl");
        if (specialSellingUrl == null) {
            specialSellingUrl = "";
        }
        specialSellingUrlUpdateTime = PrefStorage.getInt("specialSellingUrlUpdateTime");

        showWellaTroHao = PrefStorage.getBoolean("showWellaTroHao", Boolean.valueOf(false));
        yidianhaoUrl = PrefStorage.getString("yidianhaoUrl");

        // The default compares two fixed literals that are not equal, so a missing key yields
        // false.
        showPocket = PrefStorage.getBoolean("showPocket", Boolean.valueOf("newsapp".equalsIgnoreCase("partner")));
        pocketUrl = PrefStorage.getString("pocketUrl");

        showRichman = PrefStorage.getBoolean("showRichman", Boolean.valueOf(false));
        richmanUrl = PrefStorage.getString("richmanUrl");

        enableRichmanDeeplink = PrefStorage.getBoolean("enableRichmanDeeplink", Boolean.valueOf(false));

        forcePopupRichman = PrefStorage.getBoolean("forcePopupRichman", Boolean.valueOf(false));
        enable4gGif = PrefStorage.getBoolean("enable4gGif", Boolean.valueOf(false));

        // The null check for this URL comes after the later reads but has the same effect as the
        // ones above.
        if (yidianhaoUrl == null) {
            yidianhaoUrl = "";
        }

        festivalSkinEnabled = PrefStorage.getBoolean("mEnableFestivalSkin", Boolean.valueOf(false));
        festivalSkinStartTime = PrefStorage.getLong("festivalSkinStartTime");
        festivalSkinEndTime = PrefStorage.getLong("festivalSkinEndTime");
        festivalSkinName = PrefStorage.getString("festivalSkinName");
    }

    /**
     * Writes all 25 persisted fields on every call. fetchedCount, lastFetchTime and
     * appGroupChanged are not among them, so they reset on each process start.
     */
    private void saveToPrefs() {
        PrefStorage.putInt("newMessageCount", newMessageCount);
        PrefStorage.putInt("newFeedbackCount", newFeedbackCount);
        PrefStorage.putBoolean("hasNewVersion", hasNewVersion);
        PrefStorage.putInt("newActivityCount", newActivityCount);
        PrefStorage.putString("newActivityName", newActivityName);
        PrefStorage.putString("lastUpdatedChannelId", lastUpdatedChannelId);
        PrefStorage.putString("lastAppGroupId", lastAppGroupId);
        PrefStorage.putBoolean("showTestDrive", showTestDrive);
        PrefStorage.putBoolean("showSpecialSelling", showSpecialSelling);
        PrefStorage.putString("testDriveUrl", testDriveUrl);
        PrefStorage.putString("specialSellingUrl", specialSellingUrl);
        PrefStorage.putInt("specialSellingUrlUpdateTime", specialSellingUrlUpdateTime);
        PrefStorage.putBoolean("showWellaTroHao", showWellaTroHao);
        PrefStorage.putString("yidianhaoUrl", yidianhaoUrl);
        PrefStorage.putBoolean("showPocket", showPocket);
        PrefStorage.putString("pocketUrl", pocketUrl);
        PrefStorage.putBoolean("showRichman", showRichman);
        PrefStorage.putString("richmanUrl", richmanUrl);
        PrefStorage.putBoolean("enableRichmanDeeplink", enableRichmanDeeplink);
        PrefStorage.putBoolean("forcePopupRichman", forcePopupRichman);
        PrefStorage.putBoolean("enable4gGif", enable4gGif);

        PrefStorage.putBoolean("mEnableFestivalSkin", festivalSkinEnabled);
        PrefStorage.putLong("festivalSkinStartTime", festivalSkinStartTime);
        PrefStorage.putLong("festivalSkinEndTime", festivalSkinEndTime);
        PrefStorage.putString("festivalSkinName", festivalSkinName);
    }
}
