/*
 * Asks config/client-version for the newest client, sending the OS release, brand and IMEI. It
 * keeps the parsed latest_version entry for callers to read through toJson.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientVersionRequest extends ApiTask {

    private VersionInfo latestVersion = null;

    public ClientVersionRequest(TaskListener callback) {
        super(callback);
        request = new ApiRequest("config/client-version");
        name = "client-version";
        request.putParam("type", "android");
        request.putParam("appid", "wzry");
        request.putParam("android_version", Build.VERSION.RELEASE);
        request.putParam("android_brand", Build.BRAND);
        request.putParam("deviceid", DeviceIdentity.getImei());
        if (!TextUtils.equals("xiaomiPush", "xiaomiPush")) {
            request.putParam("push", "xiaomiPush");
        }
    }

    /**
     * Returns null until a reply containing result.latest_version has been parsed.
     */
    public VersionInfo toJson() {
        return latestVersion;
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // getJSONObject throws when result or latest_version is missing; the catch then leaves
        // latestVersion unchanged, which is null for a fresh task.
        try {
            // result
            JSONObject resultJson = json.getJSONObject("result");
            // latest_version
            JSONObject latestVersionJson = resultJson.getJSONObject("latest_version");
            latestVersion = VersionInfo.fromJson(latestVersionJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
