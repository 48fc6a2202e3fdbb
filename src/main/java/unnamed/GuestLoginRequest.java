/*
 * Logs the device in as a guest with a gzipped POST to user/login-as-guest. setCredentials must
 * run first: it fills the username, two signed values, the auto-login flag and device identifiers,
 * and both the body and the resulting account depend on those fields. The body is only a token
 * JSON derived from the signed secret. handleJson turns the reply into an Account2 and pushes it
 * through the shared caches: cookie, account, feed refresh, saved account and, when sent, the
 * user's channel list.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.sign.SignUtil;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class GuestLoginRequest extends ApiTask {
    private static final String TAG = LoginRequest.class.getSimpleName();
    LinkedList<ChannelGroup3> channels = null;
    Account2 user = null;
    private String password = null;
    private String username = null;
    private String secret = null;
    /**
     * Holds only the "tok" entry and is serialized as the whole request body.
     */
    private JSONObject tokenParams = new JSONObject();

    public GuestLoginRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/login-as-guest");
        name = "login-as-guest";
        request.setMethod("POST");
        request.setCacheEnabled(true);
        request.setAdVersionEnabled(true);
        usePost = true;
    }

    public Account2 getAccount() {
        return user;
    }

    public void setCredentials(String username, boolean autoLogin) {
        this.username = username;
        request.putParam("username", this.username);
        // The password is the lowercased username signed with the username itself. It is also
        // stored on the account as its credits.
        this.password = LoginRequest.signPassword(username.toLowerCase(), this.username);
        request.putParam("password", this.password);
        request.putParam("autoStartup", autoLogin);
        // The secret signs the lowercased username with the app id. writeRequestBody later hands
        // it to SignUtil to build the token.
        this.secret = LoginRequest.signPassword(username.toLowerCase(), "YOUR_APP_ID");
        request.putParam("secret", this.secret);
        request.putParam("token", DeviceIdentity.getUniqueDeviceId());
        request.putParam("deviceId", DeviceIdentity.getImeiHash());

    }

    public void setKeywords(String keywords) {
        request.putParam("keywords",keywords);
        request.putParam("keywords_index", 2);
    }

    public void setCityInfo(String cityInfo) {
        if(!TextUtils.isEmpty(cityInfo)){
            try {
                // The one-argument URLEncoder.encode uses the platform default charset. Any
                // exception drops city_info without notice.
                request.putParam("city_info",URLEncoder.encode(cityInfo));
            } catch (Exception e){}
        }
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // A guest account is built locally with type 0 and version 2; its userid comes from the
        // reply, or is -1 when that key is absent.
        user = new Account2();
        user.accountType = 0;
        user.version = 2;
        user.credits = this.password;
        user.username = username;
        user.userId = JsonUtils.getLong(json, "userid", -1L);
        user.utk = json.optString("utk");
        String cookie = JsonUtils.getString(json, "cookie");
        if (!TextUtils.isEmpty(cookie)) {
            GlobalDataCache.getInstance().setCookie(cookie);
        }
        DeviceIdentity.setGuestId(user.userId);
        if (user.nickname == null) {
            user.nickname = username;
        }
        GlobalDataCache.getInstance().setAccount(user);
        FeedManager.getInstance().refresh();
        user.saveAccount();
        PopupTips.getInstance().setGuestLoginTime(System.currentTimeMillis());
        // user channels info
        String userChannels = json.optString("user_channels");
        // If the server's channel JSON fails to load, default groups are added and the raw JSON is
        // not kept. In either case the channel entry state is reset and all data is saved.
        if(!TextUtils.isEmpty(userChannels)){
            if(!GlobalDataCache.getInstance().getUserData().loadChannels(json.optString("user_channels"))){
                ChannelManager.getInstance().addDefaultGroups();
            } else {
                GlobalDataCache.getInstance().getUserData().setChannelJson(userChannels);
            }
            GroupChannelEnterManager.getInstance().reset();
            GlobalDataCache.getInstance().saveAllData(false);
        }
    }

    @Override
    protected int writeRequestBody(OutputStream out) throws WorkflowException {
        try {
            String res;
            try {
                // When signing throws PayException, the error is reported and the literal "error"
                // is sent as the token. An UnsatisfiedLinkError leaves tokenParams without "tok",
                // and the body is still written.
                res = SignUtil.a(HipuApplication.getInstanceApplication(), secret);
            } catch (PayException e) {
                e.printStackTrace();
                AnalyticsHelper.reportThrowable(new RuntimeException("NoGuideLogintApi", e));
                res = "error";
            }
            try {
                tokenParams.put("tok", res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsatisfiedLinkError e) {
        }
        return writeGzip(out, NBSJSONObjectInstrumentation.toString(tokenParams).getBytes());
    }

}
