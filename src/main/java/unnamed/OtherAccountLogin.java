package unnamed;

import org.json.JSONObject;

/**
 * Login with a third-party account (QQ, Weibo, WeChat, Xiaomi ...): the token the platform gave
 * is sent to user/login-as-third-party, and the answer is the app's own account for it.
 */
public class OtherAccountLogin extends ApiTask {
    private Account2 account;
    private boolean freshUser;

    public OtherAccountLogin(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/login-as-third-party");
        name = "login-as-third-party";
    }

    public void setAuthParams(String nickname, String thirdUid, String token, long expire, int thirdPartyType,
                              boolean autoRetry, String extra) {
        request.putParam("nickname", nickname);
        request.putParam("third_uid", thirdUid);
        request.putParam("token", token);
        request.putParam("expire", String.valueOf(expire));
        request.putParam("third_party", thirdPartyType);
        request.putParam("appid", "wzry");
        request.putParam("deviceId", DeviceIdentity.getImeiHash());
        if (extra != null) {
            request.putParam("extra", extra);
        }
    }

    public void addParam(String key, String value) {
        request.putParam(key, value);
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }
        account = Account2.parseAccount(json);
        freshUser = json.optBoolean("fresh_user", false);
        String cookie = JsonUtils.getString(json, "cookie");
        if (cookie != null && cookie.length() > 0) {
            GlobalDataCache.getInstance().setCookie(cookie);
        }
    }

    /** The account the server answered with, or null before an answer. */
    public Account2 toJson() {
        return account;
    }

    public Account2 getAccount() {
        return account;
    }

    /** Whether the server made a new user for this third-party account. */
    public boolean isFreshUser() {
        return freshUser;
    }
}
