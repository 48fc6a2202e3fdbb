/*
 * Builds request URLs for API calls. Static base URLs (test, main and backup) and a shared host
 * are set once for the process, and each instance adds its own path and parameters. buildUrl picks
 * a base through buildBaseUrl, then appends the caller's parameters plus common ones: app id,
 * platform, version, channel, a request id and the network type. A full URL set on an instance
 * overrides all of this and is returned without any parameters.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiRequest {
    private static final String TAG = ApiRequest.class.getSimpleName();

    /**
     * Used only by requests built with useCustomPath set to true.
     */
    protected static String testUrl;
    protected static String mainUrl;
    protected static String backupUrl;
    /**
     * Holds the host of whichever of setMainUrl or setTestUrl ran last; a malformed URL leaves it
     * unchanged.
     */
    private static String host = "";

    public static String getMainUrl() {
        return mainUrl;
    }

    public static void setMainUrl(String mainUrl) {
        ApiRequest.mainUrl = mainUrl;
        try {
            URL url = new URL(mainUrl);
            host = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static String getBackupUrl() {
        return backupUrl;
    }

    public static String getHost2() {
        return host;
    }

    /**
     * The host of the backup URL, or null while no backup URL is set.
     */
    public static String getBackupHost() {
        try {
            return TextUtils.isEmpty(backupUrl) ? null : new URL(backupUrl).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The hosts reached through the backup URL: its host, or none.
     */
    public static Set<String> getBackupHosts() {
        Set<String> hosts = new HashSet<>();
        String backupHost = getBackupHost();
        if (backupHost != null) {
            hosts.add(backupHost);
        }
        return hosts;
    }

    /**
     * This also replaces the main URL and host with the backup value.
     */
    public static void setBackupUrl(String backupUrl) {
        ApiRequest.backupUrl = backupUrl;
        setMainUrl(backupUrl);
    }

    public static void setTestUrl(String testUrl) {
        ApiRequest.testUrl = testUrl;

        try {
            URL url = new URL(testUrl);
            host = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    protected String path = null;
    /**
     * When true, buildUrl adds ad_version from the shared static value.
     */
    protected boolean adVersionEnabled = false;

    private static String adVersion;

    public static void setAdVersion(String ver) {
        adVersion = ver;
    }

    protected String fullUrl = null;

    /**
     * Values are stored as strings, and buildUrl casts them back to String when it writes the
     * query.
     */
    protected ContentValues params = new ContentValues();
    private String method = "GET";
    private int retryCount = 1;
    private boolean cacheEnabled = false;
    /**
     * When set, buildUrl leaves appid out.
     */
    public boolean skipAppId = false;

    private boolean useCustomPath = false;

    public ApiRequest(String path) {
        this.path = path;
        useCustomPath = false;
    }

    public ApiRequest(String path, boolean useCustomPath) {
        this.path = path;
        this.useCustomPath = useCustomPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putParam(String key, int value) {
        String str = String.valueOf(value);
        params.put(key, str);
    }

    public void putParam(String key, long value) {
        String str = String.valueOf(value);
        params.put(key, str);
    }

    public void putParam(String key, boolean value) {
        if (value) {
            params.put(key, "true");
        } else {
            params.put(key, "false");
        }
    }

    public String buildBaseUrl() {
        String url;

        if (!TextUtils.isEmpty(fullUrl)) {
            url = fullUrl + "?";
        } else if (useCustomPath && !TextUtils.isEmpty(testUrl)) {
            url = testUrl + path + "?";
        } else if (!TextUtils.isEmpty(mainUrl)) {
            url = mainUrl + path + "?";
        } else {
            url = backupUrl + path + "?";
        }

        return url;
    }

    public String buildUrl() {
        String strUrl;
        if (!TextUtils.isEmpty(fullUrl)) {
            strUrl = fullUrl;
        } else {
            StringBuilder url = new StringBuilder();
            url.append(buildBaseUrl());
            if (params == null) {
                params = new ContentValues();
            }

            if (!skipAppId) {
                // The common parameters are written into this instance's params on every call,
                // replacing any earlier values under the same keys.
                params.put("appid", CommonBusinessModule.getInstance().getRefreshParam());
            }
            params.put("platform", String.valueOf(1));
            params.put("cv", AppVersionInfo.getAppVersion());
            String distribution = AppVersionInfo.getChannelName();
            // A missing channel name falls back to a fixed default label.
            if (TextUtils.isEmpty(distribution)) {
                distribution = "wellatro";
            }

            params.put("distribution", distribution);
            params.put("version", "020500");

            if (adVersionEnabled) {
                params.put("ad_version", adVersion);
            }

            // The request id is utk_time_threadId when the account has a token, and otherwise
            // time_threadId, for example "123_45" for time 123 and thread 45.
            StringBuilder reqId = new StringBuilder();
            Account2 account = GlobalDataCache.getInstance().getAccount();
            if (account != null) {
                if (!TextUtils.isEmpty(account.utk)) {
                    reqId.append(account.utk);
                    reqId.append('_');
                }
            }
            reqId.append(System.currentTimeMillis());
            reqId.append('_');
            reqId.append(Thread.currentThread().getId());
            params.put("reqid", reqId.toString());

            if (params != null) {
                for (Map.Entry<String, Object> param: params.valueSet()) {
                    String value = (String) param.getValue();
                    // Null or empty values are left out of the query, including an ad version that
                    // was never set.
                    if (value == null || value.length() < 1) {
                        continue;
                    }
                    value = param.getValue().toString();
                    url.append(param.getKey() + "=" + value + "&");
                }
            }

            // net comes last, so the URL ends without a stray '&'.
            url.append("net=").append(NetworkUtil.getNetworkTypeLabel());
            strUrl = url.toString();
            LogHelper.logVerbose(TAG, "Url: \n" + strUrl);
        }

        return strUrl;
    }

    /** The address the request goes to, as the network log records it. */
    public String getUrl() {
        return buildUrl();
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    public void setAdVersionEnabled(boolean adVersionEnabled) {
        this.adVersionEnabled = adVersionEnabled;
    }
}
