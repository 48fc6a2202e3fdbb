package unnamed;

import com.wellatro.news.HipuApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tells the server this device's Xiaomi push token and whether pushes play a sound; the answer
 * names the push topics the device subscribes to (AppResponseListener subscribes them).
 */
public class PushRegistrar extends ApiTask {
    private String[] topics;

    public PushRegistrar(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("push/register-token");
        this.request.putParam("token", getPushToken());
        this.request.putParam("sound", HipuApplication.getInstance().mbMutePushSound ? 0 : 1);
        this.name = "register-token";
    }

    protected String getPushToken() {
        return DeviceIdentity.getPushToken("xiaomi");
    }

    public void register() {
        dispatch();
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray list = json.optJSONArray("topics");
        if (list != null) {
            topics = new String[list.length()];
            for (int i = 0; i < list.length(); i++) {
                topics[i] = list.optString(i);
            }
        }
    }

    public String[] getTopics() {
        return topics;
    }
}
