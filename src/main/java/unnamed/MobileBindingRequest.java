/*
 * Binds a mobile number through user/binding-mobile2 using parameters the caller adds. The reply
 * body is not parsed.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class MobileBindingRequest extends ApiTask {

    public MobileBindingRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/binding-mobile2");
        name = "mobileBinding";
    }

    @Override
    protected void handleJson(JSONObject json) {
    }

    public void addParam(String key, String value) {
        // Null or empty keys and values are dropped rather than sent; boolean values are always
        // sent.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.request.putParam(key, value);
        }
    }

    public void addParam(String key, boolean value) {
        this.request.putParam(key, value);
    }

}
