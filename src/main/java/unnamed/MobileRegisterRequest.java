/*
 * Logs in or registers by mobile through user/login-mobile, always sending the device's IMEI hash.
 * A reply carrying a userid becomes the current account: it is parsed, flagged as mobile-bound,
 * stored in the shared cache along with any cookie, triggers a feed refresh, and loads the user's
 * channels when they are sent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public class MobileRegisterRequest extends ApiTask {
    private static final String TAG = MobileRegisterRequest.class.getSimpleName();
    Account2 user = null;
    LinkedList<ChannelGroup3> channels = null;

    public MobileRegisterRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/login-mobile");
        request.putParam("deviceId",DeviceIdentity.getImeiHash());
        name = "mobileRegister";
    }

    public Account2 getAccount() {
        return user;
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }
        int userId = JsonUtils.getInt(json, "userid", -1);
        // A missing userid reads as -1. In that case there is no account, getAccount returns null,
        // and the shared cache is left untouched.
        if (-1 == userId) {
            user = null;
        } else {
            user = Account2.parseAccount(json);
            String cookie = JsonUtils.getString(json, "cookie");
            if (!TextUtils.isEmpty(cookie)) {
                GlobalDataCache.getInstance().setCookie(cookie);
            }
            user.isBindMobile = true;
            GlobalDataCache.getInstance().setAccount(user);
            FeedManager.getInstance().refresh();
            // user channels info
            String userChannels = json.optString("user_channels");
            // If the channel JSON fails to load, default groups are added instead. Either way the
            // channel entry state is reset and all data is saved.
            if (!TextUtils.isEmpty(userChannels)) {
                if (!GlobalDataCache.getInstance().getUserData()
                        .loadChannels(json.optString("user_channels"))) {
                    ChannelManager.getInstance().addDefaultGroups();
                } else {
                    GlobalDataCache.getInstance().getUserData().setChannelJson(userChannels);
                }
                GroupChannelEnterManager.getInstance().reset();
                GlobalDataCache.getInstance().saveAllData(false);
            }
        }
    }

    public void addParam(String key, String value) {
        this.request.putParam(key, value);
    }
}
