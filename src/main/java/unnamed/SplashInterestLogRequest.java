/*
 * Request that posts an interest-choice log to proxy/splash-interest-log. One constructor
 * serializes a SplashInterestLog directly. The other adds fixed fields, the bucket id, a GMT
 * timestamp and a new-user flag to the caller's JSON, then wraps it in an envelope with the user
 * id. Both send the URL-encoded JSON as the data parameter, and the reply is only logged.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.ui.interestsplash.splashapi.SplashInterestLog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SplashInterestLogRequest extends ApiTask {
    public SplashInterestLogRequest(SplashInterestLog log) {
        super(null);
        // Must run before putParam, because toJson creates the request object that the parameter
        // is put on.
        toJson();
        request.putParam("data", URLEncoder.encode(JsonUtils.toJson(log)));
    }

    public SplashInterestLogRequest(RequestParams splashLogParams) {
        super(null);
        toJson();
        // Formats in GMT, so the zone part is +0000 whatever the device's time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String curDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Account2 account = GlobalDataCache.getInstance().getAccount();
        LogHelper.logVerbose("SplashInterestLogApi", "curDate=" + curDate);
        // This is the caller's own JSON object, so the fields below are added to it in place.
        JSONObject logObject = splashLogParams.json;
        try {
            logObject.put("actionSrc", "");
            logObject.put("srcType", 1);
            logObject.put("bucket_id", AccountBucketManager.getInstance().getBucketId());
            logObject.put("date", curDate);
            logObject.put("appid", "YOUR_APP_ID");
            logObject.put("subType", "InterestChoose");
            logObject.put("platform", "android");
            // TRUE only for a guest account whose recorded login falls within the new-user window.
            boolean isNewUser = account.isGuest() && InterestSplashManager.getInstance().isNewUser();
            logObject.put("is_new_user", isNewUser ? "TRUE" : "FALSE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", curDate);
            obj.put("task", "realtimelog");
            obj.put("userid", String.valueOf(account.userId));
            obj.put("log", logObject);
            obj.put("create_status", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.putParam("data", URLEncoder.encode(NBSJSONObjectInstrumentation.toString(obj)));
    }

    /**
     * Sets the endpoint path and the task name shared by both constructors; it builds no JSON.
     */
    private void toJson() {
        request = new ApiRequest("proxy/splash-interest-log");
        name = "splash-interest-log";
    }

    @Override
    protected void handleJson(JSONObject data) {
        LogHelper.logVerbose("SplashInterestLogApi", "status" + data.optString("status"));
        LogHelper.logVerbose("SplashInterestLogApi", "code" + data.optInt("code"));
    }
}
