/*
 * An API task for user/login. One of the two login methods first fills the request parameters and
 * keeps the username and password that were sent. When the reply arrives, handleJson builds an
 * Account2 and copies that username and password onto it. It then stores the cookie and the
 * account in GlobalDataCache, resets feeds, saves the account and, if the reply carries user
 * channels, loads and saves them. handleJson reads the kept username when deriving a nickname, so
 * a login method must run before a reply with no nickname is handled.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.sign.SignUtil;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * The login request. Support username/password login.
 */
public class LoginRequest extends ApiTask {
    private static final String TAG = LoginRequest.class.getSimpleName();

    // the user info
    Account2 user = null;
    /**
     * Holds the password value actually sent: raw from loginWithPassword, signed from
     * loginWithHashedPassword. handleJson stores it as the account's credits.
     */
    private String password = null;
    private String username = null;
    LinkedList<ChannelGroup3> userChannels = null;

    public LoginRequest(TaskListener cb) {
        super(cb);
        request = new ApiRequest("user/login");
        name = "login";
    }

    public Account2 getAccount() {
        return user;
    }

    /**
     * password is generic hashed password, not final hashed password
     * 
     * @param username
     * @param password
     * @param sync
     */
    public void loginWithPassword(String username, String password, boolean sync) {
        // Both values are required. If either is null, nothing is recorded and no parameter, not
        // even appid or deviceId, is added.
        if(username != null && password != null) {
            this.username = username;
            request.putParam("username", this.username);
            this.password = password;
            request.putParam("password", this.password);
            if(sync) {
                request.putParam("sync", 1);
            }
            request.putParam("appid", "wzry");
            request.putParam("deviceId", DeviceIdentity.getImeiHash());
        }
    }

    /**
     * @param username
     * @param password
     *            the password is signed together with the lower case username
     * @param sync
     */
    public void loginWithHashedPassword(String username, String password, boolean sync) {
        // do not convert names with the HG_ prefix to lowercase
        if(username.startsWith("HG_") && !username.contains("@")) {
            this.username = username;
        } else {
            // Any other name is sent lower-cased, including an HG_ name that contains @. For
            // example, "Foo@Host" becomes "foo@host". A null username throws here.
            this.username = username.toLowerCase();
        }
        request.putParam("username", this.username);
        // The signature always uses the lower-cased name, even when an HG_ name keeps its case in
        // the username parameter. For example, "HG_Ab" is sent as HG_Ab but signed with hg_ab.
        this.password = signPassword(username.toLowerCase(), password);
        request.putParam("password", this.password);
        if(sync) {
            request.putParam("sync", 1);
        }
        request.putParam("deviceId", DeviceIdentity.getImeiHash());
    }

    @Override
    protected void handleJson(JSONObject jo) {
        if(jo != null) {
            // parseAccount may return null. The account steps below check for that, but the
            // cookie, channel and timestamp steps still run.
            user = Account2.parseAccount(jo);
            String returnUserString = JsonUtils.getString(jo, "cookie");
            if (user != null) {
                user.username = username; // original user name
                // The account's credits become the password value this request sent, not anything
                // taken from the reply.
                user.credits = password;

                if (!TextUtils.isEmpty(returnUserString)) {
                    GlobalDataCache.getInstance().setCookie(returnUserString);
                }
            }

            // With no nickname from the server, one is derived from the username: the text before
            // the first @, so "name@host" gives "name". A name with no @, or one that starts with
            // @ (pos 0), is used whole.
            if (user != null && user.nickname == null) {
                int pos = username.indexOf("@");
                if (pos > 0) {
                   user.nickname = username.substring(0, pos);
                } else {
                    user.nickname = username;
                }
            }

            if (!TextUtils.isEmpty(returnUserString)) {
                GlobalDataCache.getInstance().setCookie(returnUserString);
            }

            user = getAccount();
            if (user != null) {
                // The parsed account becomes the global current account, feed state is reset, and
                // then the account is persisted.
                GlobalDataCache.getInstance().setAccount(user);

                FeedManager.getInstance().reset();
                user.saveAccount();
            }
            // optString returns an empty string for a missing key, so the whole channel block is
            // skipped when the reply has no user_channels.
            String app_config = jo.optString("user_channels");
            if (!TextUtils.isEmpty(app_config)) {
                // When loadChannels returns true, the raw JSON is kept as the user's channel JSON.
                // When it returns false, default groups are added and the JSON is not stored.
                if (!GlobalDataCache.getInstance().getUserData().loadChannels(app_config)) {
                    //if not changed, add the default group
                    ChannelManager.getInstance().addDefaultGroups();
                } else {
                    GlobalDataCache.getInstance().getUserData().setChannelJson(app_config);
                }
                // In either case the group-entry state is reset and all cached data is saved with
                // saveAllData(false).
                GroupChannelEnterManager.getInstance().reset();
                GlobalDataCache.getInstance().saveAllData(false);
            }
            // Runs for every non-null reply, whether or not an account was parsed.
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
        }
        return;
    }

    /**
     * 按照用户名和密码计算签名
     * 
     * @param username
     * @param password
     * @return
     */
    public static String signPassword(String username, String password) {
        // Delegates to SignUtil.encryptCredentials with the application instance. Callers in this
        // code pass a lower-cased first argument: a username, a mobile number, or the device id
        // when signing the app id.
        return SignUtil.encryptCredentials(HipuApplication.getInstanceApplication(), username,
                password);
    }
}
