/*
 * Builds an app entry (type 18) from a JSON object: the shared base fields come first, then name,
 * code, market, url and height are read.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo extends NewsItem2 implements Serializable {
    public String code = null;
    public float height = 0.0f;
    public String market = null;
    public String name = null;

    public AppInfo() {
        type = 18;
    }

    public static AppInfo parseAppInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        NewsItem2.fillBaseFields(appInfo, json);
        appInfo.name = json.optString("name");
        // The code is stored twice, in this class's own field and in the inherited itemCode.
        appInfo.code = appInfo.itemCode = json.optString("code");
        appInfo.market = json.optString("market");
        appInfo.url = json.optString("url");
        // A missing or non-numeric height falls back to 0.
        appInfo.height = (float) json.optDouble("height", 0.0d);
        return appInfo;
    }
}
