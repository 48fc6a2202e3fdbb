/*
 * Posts account and device details to a caller-supplied full URL and reads back whether a match
 * was found. Call buildRequestBody before the task runs: it fills requestBody, and
 * writeRequestBody sends nothing while that is empty. handleJson reads the result object, keeping
 * its data object, the isMatch flag and deep_message for the getters.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DeepShareMatchRequest extends ApiTask {
    private String tag = "DeepShareMatchApi";
    WeakReference<Context> contextRef = null;
    private boolean isMatch;
    private String deepMessage;
    private JSONObject resultData;
    private String userId;
    private String wuid;
    private String uid;
    private String requestBody = null;

    public DeepShareMatchRequest(String url, TaskListener listener) {
        super(listener);
        // The path is empty because the request targets the full URL set next.
        this.request = new ApiRequest("");
        this.name = "match";
        this.request.setFullUrl(url);
        this.allowRetry = true;
        this.request.setMethod("POST");
        this.usePost = true;
        this.request.setCacheEnabled(true);
        this.isJsonResult = true;
    }

    @Override
    protected int writeRequestBody(OutputStream outputStream) throws WorkflowException {
        // Writes 0 bytes if buildRequestBody was not called or failed.
        return !TextUtils.isEmpty(this.requestBody) ? writeBytes(outputStream, this.requestBody.getBytes()) : 0;
    }

    public void buildRequestBody() {
        JSONObject object = new JSONObject();

        try {
            // Reads userId from the cached account and sends it as a string.
            object.put("userId", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
            object.put("platform", "android");
            object.put("osVersion", Build.VERSION.RELEASE);
            object.put("deviceName", Build.MODEL);
            object.put("userIp", AdActionHelper.userIp);
            // A JSONException leaves requestBody null, so nothing is written.
            this.requestBody = NBSJSONObjectInstrumentation.toString(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json != null) {
            // Writes the whole response to the debug log.
            Log.d(this.tag, NBSJSONObjectInstrumentation.toString(json));

            try {
                JSONObject result = json.optJSONObject("result");
                if (result != null) {
                    this.resultData = result.optJSONObject("data");
                    // Missing fields fall back to the opt defaults: false for isMatch and empty
                    // strings for userId, wuid, deep_message and uid. resultData and data refer to
                    // the same object.
                    this.isMatch = result.optBoolean("isMatch");
                    this.userId = result.optString("userId");
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        this.wuid = data.optString("wuid");
                        this.deepMessage = data.optString("deep_message");
                        this.uid = data.optString("uid");
                    }
                }
                // Reached whenever parsing does not throw, including when result is absent.
                LogHelper.logError(this.tag, "data parse is OK");
            } catch (Exception ex) {
                LogHelper.logError(this.tag, ex.getMessage());
            }
        }
    }

    public boolean isMatch() {
        return this.isMatch;
    }

    public String getDeepMessage() {
        return this.deepMessage;
    }

    public JSONObject getResultData() {
        return this.resultData;
    }
}
