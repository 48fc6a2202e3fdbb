/*
 * Signs a user in through Weibo single sign-on, or attaches a Weibo token to the current account.
 * startLogin prepares the account for the chosen mode and starts authorization; the host activity
 * must forward its activity result to handleAuthResult so the SSO handler can finish. Callbacks
 * pass through MainThreadAuthListener onto the main thread and into AuthResultListener, which
 * builds a token entry. In login mode the account goes through login to the inherited login
 * request, and a successful reply arrives in the success callback, which stores the account and
 * refreshes feeds; in bind mode the account is only saved. Every failure path reports false
 * through notifyLoginResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.wellatro.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeiboLogin extends AbstractLoginTask {
    private static final String TAG20 = WeiboLogin.class.getSimpleName();
    /**
     * Kept so handleAuthResult reaches the same handler that started authorization; null until
     * startLogin runs.
     */
    SsoHandler ssoHandler = null;
    AuthInfo authInfo = null;
    int mode = 0;//0:登录，1:绑定

    public WeiboLogin(Activity activity) {
        super(activity);

    }

    public static boolean isGuest(){
        return UserManager.getInstance().getAccount().thirdPartyType == 0;
    }

    public void startLogin(int m){

        mode = m;
        // Mode 0 starts from a fresh Account2 with accountType 2. Other modes edit the live
        // account, so the token lands on it.
        if(mode == 0){
            account = new Account2();
            account.accountType = 2;
        }
        else
            account = UserManager.getInstance().getAccount();
        // The last argument is a comma-separated list of requested permission scopes.
        authInfo = new AuthInfo(
                activity, "YOUR_WEIBO_APP_KEY", "http://www.news-portal.example",
                "direct_messages_read,"
                        + "direct_messages_write,"
                        + "friendships_groups_read,"
                        + "friendships_groups_write,"
                        + "statuses_to_me_read,"
                        + "follow_app_official_microblog,"
                        + "invitation_write");
        ssoHandler = new SsoHandler(activity, authInfo);
        // The result listener is wrapped so its callbacks run on the main thread.
        ssoHandler.authorize( new MainThreadAuthListener(new AuthResultListener()));
    }

    public void handleAuthResult(int requestCode, int resultCode, Intent data){
        // Ignored when startLogin was never called, since no handler exists yet.
        if(ssoHandler!=null)
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void login(Account2 userInfo) {

        if(userInfo == null)
            this.notifyLoginResult(false);
        else
        {

            account = userInfo;
            // A token already on the account is kept; otherwise the entry from getToken(0), if
            // any, fills token, expiry and uid.
            if(TextUtils.isEmpty(account.token)){
                Account2.TokenInfo tokenInfo = account.getToken(0);
                if(tokenInfo!=null){
                    account.thirdExpire = tokenInfo.expiresIn;
                    account.token = tokenInfo.accessToken;
                    account.thirdUid = tokenInfo.sid;
                }
            }

            this.requestXiaomiLogin(userInfo);
        }
    }

    @Override
    protected void onError2(int error2) {
        // Stores the code in the inherited errorCode field, shows a failure toast, then reports
        // failure.
        errorCode = error2;
        ToastUtil.show(R.string.weibo_login_failed, false);
        this.notifyLoginResult(false);
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLogin otherAccountLogin) {

        Account2 userInfo = otherAccountLogin.toJson();
        // A null conversion means the reply could not become an account, reported as failure.
        if(userInfo == null){
            ToastUtil.show(R.string.weibo_login_failed, false);
            this.notifyLoginResult(false);
        }else
        {
            account = userInfo;
            // Account type 2 and third-party type 0 are forced regardless of the reply.
            account.accountType = 2;
            account.thirdPartyType = 0;

            if(TextUtils.isEmpty(account.token)){
                Account2.TokenInfo tokenInfo = account.getToken(0);
                if(tokenInfo!=null){
                    account.thirdExpire = tokenInfo.expiresIn;
                    account.token = tokenInfo.accessToken;
                    account.thirdUid = tokenInfo.sid;
                }
            }

            // The account becomes current before the feed refresh and the save; success is
            // reported last.
            UserManager.getInstance().setAccount(account);
            FeedManager.getInstance().refresh();
            account.saveAccount();
            notifyLoginResult(true);
        }
    }

    // Forwards the Weibo auth callbacks to the wrapped listener on the main thread
    static class MainThreadAuthListener implements WeiboAuthListener {

        /**
         * Target for forwarded callbacks; the runnables read it directly when they run.
         */
        WeiboAuthListener listener;
        public MainThreadAuthListener(WeiboAuthListener ls){
            listener = ls;
        }

        @Override
        public void onComplete(final Bundle values) {

            // A null wrapped listener drops the callback.
            if (listener != null) {
                runOnMainThread( new CompleteRunnable(this, values));
            }
        }

        @Override
        public void onWeiboException(final WeiboException e) {
            if (listener != null) {
                runOnMainThread( new ExceptionRunnable(this, e));
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                runOnMainThread(new CancelRunnable(this));
            }
        }

        private void runOnMainThread(Runnable r) {
            if ( r != null) {
                // Off the main thread the runnable is posted to the main looper; on it, the
                // runnable runs at once, so the callback stays synchronous.
                if ( Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(r);
                }
                else {
                    r.run();
                }
            }
        }
    }

    /**
     * Inner, non-static class so its callbacks can use the outer account, mode and activity.
     */
    class AuthResultListener implements WeiboAuthListener {

        private AuthResultListener() {
        }

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            String sid = values.getString("uid");
            String nickname = values.getString("userName");
            // Validity is judged from the parsed token, not from the raw strings read above.
            Oauth2AccessToken tokenParser = Oauth2AccessToken.parseAccessToken(values);
            if (tokenParser.isSessionValid()) {
                // Default expiry in epoch seconds: now plus 7,776,000,000 ms, which is 90 days,
                // divided by 1000.
                long expire = (System.currentTimeMillis() + 7776000000L) / 1000;
                try{
                    // Replaces the default with the parsed expiry time, converted from
                    // milliseconds to seconds.
                    expire = tokenParser.getExpiresTime() / 1000;
                }catch (Exception e){
                    // keep the default expiry
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // Multiplies back to milliseconds only to format the expiry for the log line.
                String date = format.format(new Date(expire * 1000));
                Logger.logVerbose(
                        TAG20,
                        "认证成功: \r\n" + "uid:" + sid + "\r\nexpires_in: "
                                + expires_in + "\r\n" + "有效期：" + date);

                // Each successful authorization adds a token entry tagged tokenFrom 0, in both
                // modes.
                Account2.TokenInfo tokenInfo = new Account2.TokenInfo();
                tokenInfo.accessToken = token;
                tokenInfo.expiresIn = String.valueOf(expire);
                tokenInfo.sid = sid;
                tokenInfo.username = nickname;
                tokenInfo.tokenFrom = 0;
                account.addToken(tokenInfo);
                if(mode == 0){
                    // Login mode copies the token onto the account's own fields, so login normally
                    // keeps it instead of falling back to a stored entry.
                    account.token = tokenParser.getToken();
                    account.thirdExpire = String.valueOf(expire);
                    account.thirdUid = sid;
                    account.thirdPartyType = 0;
                    account.nickname = nickname;
                    // The cookie sync manager is created before all WebView cookies are cleared,
                    // then login continues.
                    CookieSyncManager.createInstance(activity);
                    CookieSyncManager.getInstance().startSync();
                    CookieManager cookief = CookieManager.getInstance();

                    cookief.removeAllCookie();
                    login(account);
                }else{
                    // Bind mode only saves the updated account; no login request is made.
                    account.saveAccount();
                    notifyLoginResult(true);
                }
            }else{
                // An invalid session logs the Bundle's code value, shows a toast and reports
                // failure.
                Logger.logInfo(TAG20, "Weibo Login failed: errorCode =" + values.getString("code"));
                ToastUtil.show(R.string.weibo_login_failed, false);
                notifyLoginResult(false);
            }
        }

        @Override
        public void onCancel() {
            // Cancel reports failure without a toast, unlike the exception path.
            notifyLoginResult(false);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtil.show(R.string.weibo_login_failed, false);
            notifyLoginResult(false);
        }
    }
}
