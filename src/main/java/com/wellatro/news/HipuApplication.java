package com.wellatro.news;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.bugsnag.android.Bugsnag;

import com.wellatro.news.util.WifiScanUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import unnamed.Account2;
import unnamed.ApiMonitorReporter;
import unnamed.AppInitRunnable;
import unnamed.AppResponseListener;
import unnamed.JobServiceHelper;
import unnamed.LoginCheckRunnable;
import unnamed.EventReporter;
import unnamed.LogUploaderImpl;
import unnamed.SendOfflineLogHelper;
import unnamed.LoginRunnable;
import unnamed.NetworkChangeRunnable;
import unnamed.NewNetworkUtil;
import unnamed.NotificationStatusRunnable;
import unnamed.PendingOperationsRunnable;
import unnamed.ThreadUtils;
import unnamed.UserChangeListener;
import unnamed.AppContext;
import unnamed.DataSource;
import unnamed.AppContextHolder;
import unnamed.AppVersionInfo;
import unnamed.DownloadAppContextHolder;
import unnamed.AppLifecycleCallbacks;
import unnamed.ChannelUtil;
import unnamed.AdEventReporter;
import unnamed.AdvertisementManager;
import unnamed.ApiTask;
import unnamed.CommonBusinessModule;
import unnamed.InstallStatsReporter;
import unnamed.SplashStatsReporter;
import unnamed.SplashStyle;
import unnamed.FileDownloadManager;
import unnamed.FileLogger;
import unnamed.FontScale;
import unnamed.GlobalDataCache;
import unnamed.NewsItem2;
import unnamed.NightModeUtil;
import unnamed.NetworkUtil;
import unnamed.OfflineLogger;
import unnamed.PendingOpRequest;
import unnamed.PlayerConfig;
import unnamed.VideoPlaybackController;
import unnamed.PrefStorage;
import unnamed.ProcessTypeDetector;
import unnamed.AppConfig;
import unnamed.PushManager;
import unnamed.UmengPushManager;
import unnamed.PushRegistrar;
import unnamed.StatsCollector;
import unnamed.TaskListener;
import unnamed.UserPreferences;
import unnamed.WifiScanListener;

/**
 * The application: holds the process-wide state that screens share, and sets up the static
 * contexts that the rest of the code reads before any screen starts.
 */
public class HipuApplication extends Application {

    public static final String TAG = "HipuApplication";

    private static final String PREFS = "hipu_app";

    private static HipuApplication instance;

    /** Set when favorites change, so that lists of favorites reload. */
    public static boolean sFavoriteChanged = false;

    /** Ids of system downloads whose completion the app waits for. */
    public static HashSet<Long> mMonitorDownloadIdSet;

    /** Set by a social bind, read once by the share result that follows it. */
    public static boolean isBindSuccess = false;

    // settings, loaded in onCreate
    public boolean mbEnablePush = true;
    public boolean mbEnablePopup = true;
    public boolean mbMutePushSound = false;
    public boolean mbEnableSwipeDoc = true;
    public boolean mbOfflineAutoDownload = false;
    public boolean mbOfflineWithImage = false;
    public String mOfflineAutoStartTime = "";
    /** Image mode, in the order of the settings list: 0 always, 1 smart, 2 none, 3 wifi only. */
    public int mLoadingImage = 0;
    public boolean mListenAudioEvenNoWifi = false;
    public boolean mbInternalReportEnabled = false;
    public boolean mbNeedCreateShortcut = false;

    // handed between screens
    public NewsItem2 tmpDocCard;
    /** Receives the results of the app's own background requests (login, open-app log, push). */
    public TaskListener mListener;

    // screen
    public int mScreenWidth;
    public int mScreenHeight;

    // state shared between screens
    public String mForceDocId;
    public String mForceDocIdInChannelId;
    public String mDeeplinkDoc;
    public String mLastDeletedDocId;
    public String refreshParameters;
    public String preservedChannel;
    public boolean isInYidianhaoChannel = false;
    public boolean isHomePageAndDefaultChannel = false;
    public boolean isUserFollowingChanged = false;
    public boolean weMediaUpdated = false;
    public long lastYidianhaoFetchContentApiTs = 0;
    public boolean mbHasNewUpdatedChannelFlag = false;
    public boolean mbHasNewUpdatedChannelFlagProcessed = false;
    public boolean mChannelEditBtnNeedFlag = false;
    public boolean mChannelEditBtnNeedFlagProcessed = false;
    public boolean mNeedShowRefresh = false;
    public boolean mbUserChannelFetched = false;
    public boolean mbAccountChannged = false;
    public boolean mLocationSwitched = false;
    public String mLastLocationSwitchedChannel;
    public long mLastLocationSwitchedTime = 0;
    public long mLastShimmerTs = 0;
    public int mShimmerCount = 0;
    public int visitNewsActivity = 0;

    // push registration
    public boolean mbMiPushRegistered = false;
    public boolean mbUmengPushRegistered = false;

    // activities and session time, kept by AppLifecycleCallbacks
    public WeakReference<Activity> mCurrent;
    public int mActivityCount = 0;
    public long mLastPauseTime = 0;
    public long mLastTimeShot = 0;
    public long mSessionLength = 0;
    public long mSessionTotalLength = 0;
    public long mSessionUmengLength = 0;

    // login
    public boolean mbLogin = false;
    public boolean mNeedLogin = false;
    /** The list an article was opened from: the list's view sets it, the article screen reads it. */
    public DataSource mTempDataSource;
    public boolean mbSendingPending = false;
    private boolean signOffHappened = false;
    private boolean reloginShown = false;

    private final Set<String> newChannels = new HashSet<>();
    private long lastTimeBeforeToZhihu;
    private long userActivitiesTimelineLastRequestTime;
    private Handler mainHandler;

    public HipuApplication() {
        instance = this;
    }

    public static HipuApplication getInstance() {
        return instance;
    }

    public static Application getInstanceApplication() {
        return instance;
    }

    public Application getApplication() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        ProcessTypeDetector.detect(this);

        // static contexts that their classes read before any screen starts
        AppContext.init(this);
        DownloadAppContextHolder.setApplication(this);
        NightModeUtil.setAppContext(this);
        PlayerConfig.setContext(this);
        VideoPlaybackController.getInstance().init(this);
        FileDownloadManager.getInstance().init(this);
        CommonBusinessModule.getInstance().init(this, true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
        ApiTask.setContext(this);
        AdvertisementManager.getInstance().init(CommonBusinessModule.getInstance(), SplashStatsReporter.getInstance(),
                AdEventReporter.getInstance(), InstallStatsReporter.getInstance(), CommonBusinessModule.getInstance().isDebug(), new SplashStyle());
        // the action reports: written to offline log files and uploaded, stamped by the report provider
        SendOfflineLogHelper.getInstance().init(LogUploaderImpl.getInstance(), EventReporter.getProvider(), true, false, this);
        FileLogger.init(this, false);
        AppContextHolder.init(this);
        AppVersionInfo.setAppVersion(versionName());
        AppVersionInfo.initContext();
        mListener = new AppResponseListener(this);
        CommonBusinessModule.getInstance().setListener(new UserChangeListener(this));
        NewNetworkUtil.init(this, new NetworkChangeRunnable(this));
        // sets ApiTask's context (and with it the API server address) and its status-33 login hook
        new ApiMonitorReporter();
        ThreadUtils.postToMain(new AppInitRunnable(this));
        JobServiceHelper.enableJobService(this);

        updateScreenSize();
        loadSettings();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this, new StatsCollector()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
    }

    private void updateScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * Whether list images are fetched now: never in mode 2, only on wifi in mode 3, else always.
     */
    public static boolean shouldDownloadImage() {
        HipuApplication app = getInstance();
        if (app == null) {
            return true;
        }
        if (app.mLoadingImage == 2) {
            return false;
        }
        if (app.mLoadingImage == 3) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return true;
    }

    /** Runs the action on the main thread: at once when called there, else posted to it. */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public int getActivityCount() {
        return mActivityCount;
    }

    // channels added since the user last opened them, marked with a red dot
    public synchronized boolean isChannelNew(String channelId) {
        return channelId != null && newChannels.contains(channelId);
    }

    public synchronized void addNewChannel(String channelId) {
        if (channelId != null) {
            newChannels.add(channelId);
        }
    }

    public synchronized void removeNewChannel(String channelId) {
        newChannels.remove(channelId);
    }

    /** At most one prompting dialog a day. */
    public boolean canShowDialog() {
        long last = getSharedPreferences(PREFS, MODE_PRIVATE).getLong("last_show_dialog_time", 0);
        return Math.abs(System.currentTimeMillis() - last) > 24 * 3600 * 1000L;
    }

    public void saveLastShowDialogTime() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putLong("last_show_dialog_time", System.currentTimeMillis()).apply();
    }

    /**
     * Asks the activity on top to open the login screen (HipuBaseAppCompatActivity handles the
     * sticky broadcast), once until resetReloginStatus.
     */
    public void showLoginUI() {
        if (reloginShown) {
            return;
        }
        reloginShown = true;
        Intent intent = new Intent("com.wellatro.dk.show_in_top_ui");
        intent.putExtra("action_type", "login_again");
        sendStickyBroadcast(intent);
    }

    public void resetReloginStatus() {
        reloginShown = false;
        mNeedLogin = false;
    }

    /** Whether the web pages may show images, as the list does. */
    public boolean getShowImgInfo() {
        return shouldDownloadImage();
    }

    public boolean authorizeLocation() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isSignOffHappened() {
        return signOffHappened;
    }

    public boolean isPadScreen() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isHighPerformanceCPU() {
        return Runtime.getRuntime().availableProcessors() >= 4;
    }

    public void setLastTimeBeforeToZhihu(long time) {
        lastTimeBeforeToZhihu = time;
    }

    public void setUserActivitiesTimelineLastRequestTime(long time) {
        userActivitiesTimelineLastRequestTime = time;
    }

    public String getClientInfoJsonString() {
        return CommonBusinessModule.getInstance().getClientInfo();
    }

    public String getClientInfoJsonString(String refreshParameters) {
        return CommonBusinessModule.getInstance().buildClientInfo(refreshParameters);
    }

    // font size level 0 to 3, kept by FontScale

    public int getFontSize() {
        return FontScale.getFontSizeLevel();
    }

    public void setFontSize(int level) {
        FontScale.setFontSizeLevel(level);
    }

    public float getListTextSize() {
        return FontScale.getTitleTextSize();
    }

    /** HipuService's log alarm: rotates the offline report log so that it is sent. */
    public void sendOffLineLogFileByAlarm() {
        OfflineLogger.flush();
    }

    /** Registers with the push service, then resumes or pauses it as the push setting says. */
    public void startPushQuery() {
        PushManager.getInstance().refreshPushState();
    }

    /** Push is set up again for the account now signed in, when the user has push on. */
    public void initPush() {
        if (mbEnablePush) {
            PushManager.getInstance().registerPush();
            PushManager.getInstance().refreshPushState();
            // The default push channel (Umeng) comes up beside Xiaomi's.
            if (AppConfig.defaultPushEnabled) {
                UmengPushManager.getInstance(getInstanceApplication()).ensureEnabled();
            }
        }
    }

    /** Once Xiaomi push has registered, its token goes to the server. */
    public void bindMiPushToken() {
        new PushRegistrar(mListener).register();
    }

    /** The account changed: the push token is registered again, for the new account. */
    public void rebindPushToken() {
        bindMiPushToken();
    }

    /** Sends the first request ChannelUtil keeps, one at a time and only online. */
    public void executePendingOperations() {
        ChannelUtil.PendingRequest next = ChannelUtil.nextPendingRequest();
        if (mbSendingPending || next == null || !NetworkUtil.isConnected()) {
            return;
        }
        mbSendingPending = true;
        new PendingOpRequest(mListener, next).execute();
    }

    public void registXiaomiPushService() {
        PushManager.getInstance().registerPush();
    }

    public void resumePushService() {
        PushManager.getInstance().resumePush();
    }

    public void registPushTopics(String[] topics) {
        if (topics != null) {
            for (String topic : topics) {
                PushManager.getInstance().subscribeTopic(topic, null);
            }
        }
    }

    /** Crash reports go to Bugsnag when the manifest gives its API key. */
    public void initBugsnag() {
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.getString("com.bugsnag.android.API_KEY") != null) {
                Bugsnag.init(this);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The JPush activation SDK is not part of this build. */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Hands each wifi connection change to WifiScanUtil through WifiScanListener. */
    public void registerWifiNetworkChangeListener() {
        final WifiScanUtil.ScanCallback callback = new WifiScanListener(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiInfo info = WifiScanUtil.getConnectionInfo();
                callback.onScanResult(info == null ? null : info.getSSID(), info);
            }
        }, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /**
     * The server answered status 33 (not logged in): logs the saved account in again on the daemon
     * thread, once at a time; mListener takes the answer and clears mbLogin.
     */
    public void loginInBackGround() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (mbLogin || account == null || account.username == null) {
            return;
        }
        mbLogin = true;
        ThreadUtils.postToDaemon(new LoginRunnable(this, account));
    }

    /** NewNetworkUtil calls this when the connection changes: back online, kept requests and a login that was asked for go out. */
    public void onNetworkChanged() {
        if (NewNetworkUtil.isConnected()) {
            if (mNeedLogin) {
                loginInBackGround();
            }
            ThreadUtils.postToDaemon(new PendingOperationsRunnable(this));
        }
    }

    /** Start-up work that AppInitializer runs when no ads are shown: the open-app check and the notification report. */
    public void moreInitJobs() {
        ThreadUtils.postToDaemon(new LoginCheckRunnable(this));
        ThreadUtils.postToDaemon(new NotificationStatusRunnable(this));
    }

    /** The carrier's free-data proxy SDK is not part of this build: connections stay direct. */
    public void initWoProxy() {
    }

    public void initJPushActivationSDK() {
    }

    /** The settings that the settings screens store. */
    public void loadSettings() {
        mbEnablePush = UserPreferences.getInstance().isEnablePush();
        mbEnablePopup = UserPreferences.getInstance().isEnablePopup();
        mbMutePushSound = PrefStorage.getBoolean("mute_push_sound", false);
        mbEnableSwipeDoc = PrefStorage.getBoolean("enable_swipe_doc", true);
        mbOfflineAutoDownload = PrefStorage.getBoolean("offline_auto_download", false);
        mbOfflineWithImage = PrefStorage.getBoolean("offline_with_image2", false);
        mLoadingImage = PrefStorage.getInt("loading_image");
        String startTime = PrefStorage.getString("offline_start_time");
        mOfflineAutoStartTime = startTime == null ? "" : startTime;
    }
}
