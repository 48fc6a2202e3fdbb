/*
 * Asks user/reset-password to reset a password using parameters the caller adds. The reply body is
 * not parsed.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResetPasswordRequest extends ApiTask {

    public ResetPasswordRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/reset-password");
        name = "reset-password";
    }

    public void addParam(String key, String value) {
        // Null or empty keys and values are skipped, while boolean values are always sent.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.request.putParam(key, value);
        }
    }

    public void addParam(String key, boolean value) {
        this.request.putParam(key, value);
    }

    @Override
    protected void handleJson(JSONObject json) {
    }

}
