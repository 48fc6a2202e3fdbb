/*
 * Process-wide singleton of shared app state: the application, debug and run flags, offline and
 * test-UI switches, account and channel-list listeners, service provider and client identity
 * strings. getInstance creates it lazily with double-checked locking. init must then store the
 * application and start a fixed chain of helper modules, because getApplication and getAppContext
 * throw until it has run. buildClientInfo assembles a JSON payload of device, user and request
 * details, which getClientInfo caches until clearClientInfo empties it. Most accessors go through
 * the static instance, so all callers share one set of values.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bugsnag.android.Bugsnag;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a container of common data of the application
 */
@NBSInstrumented
public class CommonBusinessModule extends AppConfig {

    private static final String TAG = CommonBusinessModule.class.getSimpleName();

    private Application application;

    /**
     * Carrier name or "WIFI" once updateServiceProvider has run; written into the userInfo section
     * of buildClientInfo.
     */
    public String serviceProvider = "unknown";

    /**
     * True when the installed app has FLAG_DEBUGGABLE set; it also switches on the test UI at init
     * and makes isInternalBuild true.
     */
    private boolean isDebug;

    /**
     * Run flag taken from init's bRun; shouldShowAds needs it true.
     */
    private boolean enabled = true;

    /**
     * In-memory copy of the stored network-connection warning; setOffline updates both together.
     */
    private boolean isOffline;

    /**
     * Set at init from the stored enableTestUI preference, or from the debug flag alone.
     */
    private boolean testUiEnabled;

    private Account2.AccountListener listener;

    /**
     * Channel list parser; init installs a JsonChannelParser, and setSecondaryListener can swap in
     * another.
     */
    private ChannelManager.ChannelListParser secondaryListener;

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CommonBusinessModule instance = null;

    /**
     * Cached client info JSON; an empty or null value makes getClientInfo rebuild it.
     */
    private String clientInfoCache;

    public String clientName = null;

    public String clientVersion = null;

    /** Where the reader came from, for the reports; null while unknown. */
    public String source = null;

    public String subSource = null;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private CommonBusinessModule() {
    }

    /**
     * Must be called on the object from getInstance, because it writes through the static
     * instance, which is null before that. Helpers start in this order. The offline and test-UI
     * flags are read only after AppPreferences and PrefStorage have been initialized. It returns
     * the same instance so the call can be chained.
     */
    public CommonBusinessModule init(Application realApp, boolean bRun) {
        instance.application = realApp;
        instance.isDebug = (realApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        instance.enabled = bRun;
        ViewAnimationHelper.initApplication();
        ScreenUtils.init();
        NetworkUtil.init();
        Permissions.init();
        PrefStorage.init();
        Account2.initialize();
        ModuleInitializer.init();
        AppPreferences.init();
        UserPreferences.initContext();
        ChannelUtil.init();
        DeviceIdentity.init();
        ToastUtil.init();
        AppVersionInfo.initContext();
        LocationInfo.init();
        FontScale.updateScale();
        instance.isOffline = AppPreferences.getInstance().isNetworkConnectionWarning();
        instance.testUiEnabled = PrefStorage.getBoolean("enableTestUI", false) || instance.isDebug;
        // The stored channel list is read back through this parser (ChannelManager.loadChannels).
        instance.secondaryListener = new JsonChannelParser();
        return instance;
    }

    /**
     * The outer check skips the lock once the object exists; the inner check, under the class
     * lock, keeps two racing threads from both constructing one.
     */
    public static CommonBusinessModule getInstance() {
        if (instance == null) {
            synchronized (CommonBusinessModule.class) {
                if (instance == null) {
                    instance = new CommonBusinessModule();
                }
            }
        }
        return instance;
    }

    /**
     * Throws IllegalStateException until init has stored the application.
     */
    public Application getApplication() {
        if (instance.application == null) {
            throw new IllegalStateException("Initialization error. CommonBusinessModule should call init method first!");
        } else {
            return instance.application;
        }
    }

    public Context getAppContext() {
        if (instance.application == null) {
            throw new IllegalStateException("Initialization error. CommonBusinessModule should call init method first!");
        } else {
            return instance.application.getApplicationContext();
        }
    }

    public boolean isDebug() {
        return instance.isDebug;
    }

    public Account2.AccountListener getListener() {
        return instance.listener;
    }

    public void setListener(Account2.AccountListener mListener) {
        instance.listener = mListener;
    }

    public ChannelManager.ChannelListParser getSecondaryListener() {
        return instance.secondaryListener;
    }

    public void setSecondaryListener(ChannelManager.ChannelListParser secondaryListener) {
        instance.secondaryListener = secondaryListener;
    }

    /**
     * Built once with no refresh parameter and then reused; an empty cache, as left by
     * clearClientInfo, forces a rebuild.
     */
    @TargetApi(13)
    public String getClientInfo() {
        if (TextUtils.isEmpty(instance.clientInfoCache)) {
            instance.clientInfoCache = buildClientInfo(null);
        }
        return instance.clientInfoCache;
    }

    public String buildClientInfo(String refreshParam) {
        return buildClientInfo(false, refreshParam);
    }

    public String buildClientInfo(boolean isVideo) {
        return buildClientInfo(isVideo, null);
    }

    /**
     * Produces {"clientInfo":{"deviceInfo":…,"userInfo":…,"requestInfo":{"is_video":…}}}, with an
     * optional top-level refresh_param object. A JSONException from any put is sent to Bugsnag and
     * logged, and the method then returns an empty string.
     */
    public String buildClientInfo(boolean isVideo, String refreshParam) {
        try {
            JSONObject root = new JSONObject();

            JSONObject clientInfo = new JSONObject();

            // get device info

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
            deviceInfo.put("screenWidth", ScreenUtils.getScreenWidth());
            deviceInfo.put("screenHeight", ScreenUtils.getScreenHeight());
            // miuiVersion is added only for the xiaomi brand, compared case-insensitively;
            // userSpace only when RomInfo detects MIUI, so either can appear without the other.
            if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
                deviceInfo.put("miuiVersion", Build.VERSION.INCREMENTAL);
            }
            if (RomInfo.getInstance().isMiui()) {
                deviceInfo.put("userSpace", RomInfo.getInstance().getUserSpace());
            }

            // get user info
            JSONObject userInfo = new JSONObject();
            // The IMEI goes through CryptoUtils.encrypt before being sent, while the MAC and
            // Android ID are put as returned.
            userInfo.put("imei", CryptoUtils.encrypt(DeviceIdentity.getImei()));
            userInfo.put("mac", DeviceIdentity.getMacAddress());
            userInfo.put("language", Locale.getDefault().getLanguage());
            userInfo.put("country", Locale.getDefault().getCountry());

            userInfo.put("serviceProvider", instance.serviceProvider);
            userInfo.put("appVersion", AppVersionInfo.getAppVersion());
            userInfo.put("androidId", DeviceIdentity.getAndroidId());

            userInfo.put("region", LocationInfo.getRegion());
            userInfo.put("cityCode", LocationInfo.getCityCode());

            userInfo.put("GPS", LocationInfo.getGps());
            userInfo.put("businessarea", LocationInfo.getBusinessArea());
            userInfo.put("AOI", LocationInfo.getAoi());

            // request info
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("is_video", isVideo);

            clientInfo.put("deviceInfo", deviceInfo);
            clientInfo.put("userInfo", userInfo);
            clientInfo.put("requestInfo", requestInfo);

            root.put("clientInfo", clientInfo);

            // A null or empty refreshParam adds nothing. Text that does not parse as a JSON object
            // is logged and skipped, and the rest of the payload is still returned.
            if (!TextUtils.isEmpty(refreshParam)) {

                try {
                    JSONObject refreshParamObj = NBSJSONObjectInstrumentation.init(refreshParam);
                    root.put("refresh_param", refreshParamObj);
                } catch (Exception e) {
                    LogHelper.logInfo(TAG, "Cannot parse refresh_param: " + refreshParam);
                }
            }

            // root is a non-null JSONObject, so serialization goes through the instrumentation
            // helper's toString.
            return !(root instanceof JSONObject) ? root.toString() : NBSJSONObjectInstrumentation.toString(root);
        } catch (JSONException e) {
            Bugsnag.notify(new RuntimeException("getClientInfoError", e));
            LogHelper.logInfo(TAG, "Generate client info error. Error:" + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Sets empty rather than null; getClientInfo's isEmpty check treats both alike and rebuilds.
     */
    public void clearClientInfo() {
        instance.clientInfoCache = "";
    }

    /**
     * Falls back to "Unknown" only when the field was set to null, for example through
     * setServiceProvider(null).
     */
    public String getServiceProvider() {
        return instance.serviceProvider != null ? instance.serviceProvider : "Unknown";
    }

    /**
     * On Wi-Fi stores "WIFI"; otherwise it uses TelephonyManager's operator name, or "Unknown" if
     * that service is absent. The cached client info keeps the old value until clearClientInfo is
     * called.
     */
    public void updateServiceProvider() {
        if (NetworkUtil.getNetworkTypeCode() == ConnectivityManager.TYPE_WIFI) {
            instance.serviceProvider = "WIFI";
        } else {
            TelephonyManager telManager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);

            if (telManager != null) {
                instance.serviceProvider = telManager.getNetworkOperatorName();
            } else {
                instance.serviceProvider = "Unknown";
            }
        }
    }

    public void resetServiceProvider() {
        instance.serviceProvider = "Unknown";
    }

    public void setServiceProvider(String serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

    /**
     * True only while the run flag is on and the offline flag is off; flipping either one gives
     * false.
     */
    public boolean shouldShowAds() {
        return instance.enabled && !instance.isOffline;
    }

    /**
     * Updates the field and persists it, so the next init reads back the same value.
     */
    public void setOffline(boolean isOffline) {
        instance.isOffline = isOffline;
        AppPreferences.getInstance().setNetworkConnectionWarning(isOffline);
    }

    public boolean isTestUiEnabled() {
        return instance.testUiEnabled;
    }

    /**
     * Persisted under enableTestUI; because init ORs in the debug flag, a debug build shows the
     * test UI again at the next start even after it was turned off here.
     */
    public void setTestUiEnabled(boolean enabled) {
        instance.testUiEnabled = enabled;
        PrefStorage.setBoolean("enableTestUI", enabled);
    }

    /**
     * True for debug builds or when the main API URL equals one fixed internal address.
     */
    public boolean isInternalBuild() {
        return isDebug || "http://a3.api.example/Website/".equals(ApiRequest.getMainUrl());
    }
    /**
     * Session counter that AppLifecycleCallbacks increments when a session passes 20 minutes;
     * unlike the fields above, it is accessed through this rather than the static instance.
     */
    private long sessionStart = 0;

    public long getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    /**
     * buildClientInfo takes its refresh parameter as an argument and does not read this field.
     */
    private String refreshParam = "";

    public void setRefreshParam(String param) {
        refreshParam = param;
    }

    public String getRefreshParam() {
        return refreshParam;
    }

    /**
     * -1 until a page index is set.
     */
    private int pageIndex = -1;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int input) {
        pageIndex = input;
    }

    private String lastKey = "";

    public void setLastKey(String key) {
        this.lastKey = key;
    }

    public String getLastKey() {
        return lastKey;
    }

    /**
     * Posts to the main looper's queue, so the runnable runs later on the UI thread even when
     * called from that thread. It needs init first, since getApplication throws otherwise.
     */
    public void runOnMainThread(Runnable run) {
        Handler handler = new Handler(instance.getApplication().getMainLooper());
        if (handler != null) {
            handler.post(run);
        }
    }
}
