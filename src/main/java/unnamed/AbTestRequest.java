/*
 * Sets up the config/abtest call with platform, app id and device id; handleJson is empty, so
 * nothing from the reply is kept.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import org.json.JSONObject;

public class AbTestRequest extends ApiTask {

    public AbTestRequest(TaskListener callback) {
        super(callback);
        request = new ApiRequest("config/abtest");
        name = "abtest";
        request.putParam("type", "android");
        request.putParam("appid", "wzry");
        request.putParam("deviceid", DeviceIdentity.getUniqueDeviceId());
    }

    @Override
    protected void handleJson(JSONObject json) {
    
    }
}
