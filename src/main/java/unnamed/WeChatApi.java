package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.news.HipuApplication;

/**
 * WeChat sign-in through WeChat's SDK. Without the WeChat app (as on a test host) the login
 * callback hears that WeChat is unavailable; the auth code would come back to the auth callback.
 */
public class WeChatApi {

    public interface AuthCallback {
        void onCodeReceived(String code);

        void onError(int errorCode);
    }

    public interface LoginCallback {
        void onUnavailable();
    }

    private static AuthCallback authCallback;
    private static LoginCallback loginCallback;

    public static AuthCallback getAuthCallback() {
        return authCallback;
    }

    public static void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    public static LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    /** Asks WeChat for an auth code; the answer goes to callback. */
    public static void login(AuthCallback callback) {
        authCallback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(HipuApplication.getInstanceApplication(), AppConfig.wechatAppId, true);
        if (!api.isWXAppInstalled()) {
            if (loginCallback != null) {
                loginCallback.onUnavailable();
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req) && authCallback != null) {
            authCallback.onError(-1);
        }
    }
}
