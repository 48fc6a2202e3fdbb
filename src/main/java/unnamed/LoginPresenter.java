/*
 * Drives the login screen: each login method (third-party, mobile code, name and password, guest)
 * starts a task or API call, records loginType for reporting and routes results back here. Task
 * logins report through loginFinishListener to handleLoginResult, while API callbacks call
 * onLoginSuccess or handleLoginFailure directly. Success compares the new cached account with the
 * one captured at construction to choose between a full account switch and a guest bind. Failure
 * either retries guest login after a second or shows an error and cancels on the view. loginTask
 * holds the current flow, so activity results and error codes are read from it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginPresenter implements LoginContract.Presenter {
    protected static String TAG = "LoginPresenter";
    /**
     * The flow in progress; handleLoginFailure and handleActivityResult branch on its type, and
     * cancelLogin clears it.
     */
    protected AbstractLoginTask loginTask = null;
    protected Activity activity = null;
    protected LoginContract.View2 view;
    private String loginSource = null;
    /**
     * Account cached at construction, compared by userId in onLoginSuccess.
     */
    private Account2 originalAccount = null;
    private String preferredMode = LoginUtils.DEFAULT_LOGIN_MODE;
    /**
     * Created on the main looper the first time guest login is retried.
     */
    protected Handler mainHandler = null;
    /**
     * Token from setCaptchaImage, passed as the source tag to each task and to mobile login;
     * cancelLogin clears it.
     */
    protected String apiToken = null;
    /**
     * Login method code reported on success and saved as the login way: 2, 3 and 4 for the three
     * third-party flows, 6 or 7 for name and password, 9 for mobile.
     */
    protected int loginType = 0;
    /**
     * Shared listener given to every task, so finish codes are reposted to the main thread and
     * handled by handleLoginResult.
     */
    protected AbstractLoginTask.LoginFinishListener loginFinishListener = new LoginFinishForwarder(this);
    /**
     * Sent to the guest request as its from-channel; GuestLoginRunnable fills it when empty.
     */
    String deviceId = null;
    /**
     * Guest account requests left; each start in GuestLoginRunnable takes one.
     */
    int guestRetries = 5;
    /**
     * Listener for password error 245, which restarts loginWithAccount with loginPassword.
     */
    WellatroLoginTask.PasswordResultCallback captchaListener = new PasswordResultListener(this);
    String loginPassword;

    // Lets the callback classes reach the private result handlers.
    static void dispatchLoginResult(LoginPresenter presenter, int code) {
        presenter.handleLoginResult(code);
    }

    static void dispatchLoginFailure(LoginPresenter presenter, int code, String message) {
        presenter.handleLoginFailure(code, message);
    }

    public LoginPresenter(Activity activity, LoginContract.View2 view, String loginSource) {
        this.activity = activity;
        this.view = view;
        this.loginSource = loginSource;
        // Captured once here, before any login changes the cached account, so onLoginSuccess can
        // tell a new user from a bind of the current one.
        this.originalAccount = GlobalDataCache.getInstance().getAccount();
    }

    @Override
    public void attachView(LoginContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * Code 0 counts as success and any other code as failure with no message; the progress state
     * is cleared after either path.
     */
    private void handleLoginResult(int code) {
        HipuApplication.getInstance().resetReloginStatus();
        if (code == 0) {
            this.onLoginSuccess();
        } else {
            this.handleLoginFailure(code, null);
        }

        if (this.view != null) {
            this.view.showProgressEnableLoginButton(false);
        }

    }

    /**
     * Reads the account the task wrote to GlobalDataCache, so the task must store it before
     * reporting success; both that account and originalAccount are dereferenced and must be
     * non-null.
     */
    public void onLoginSuccess() {
        EventReporter.report(this.loginType);
        UserPreferences.getInstance().setLoginWay(this.loginType);
        AnalyticsHelper.trackEventWithSource(this.activity, "loginSuccess", "" + this.loginType);
        Account2 newAccount = GlobalDataCache.getInstance().getAccount();
        LogHelper.logError(TAG, "oldAcc.userid=" + this.originalAccount.userId);
        LogHelper.logError(TAG, "newAcc.userid=" + newAccount.userId);
        LoginUtils.refreshInstalledApps(true);
        boolean accountChanged;
        // Example: old userId 100 and new userId 100 for a non-guest task takes the bind path; new
        // userId 200 takes the account-switch path.
        if (newAccount.userId != this.originalAccount.userId) {
            accountChanged = true;
        } else {
            accountChanged = false;
        }

        // A guest task always takes the switch path, even with an unchanged userId, and then goes
        // straight home without calling handleLoginFinish.
        if (accountChanged || this.loginTask instanceof GuestLoginPresenter) {
            Account2.notifyLogout();
            HipuApplication.getInstance().mbAccountChannged = true;
            PrefStorage.putBoolean("login_finished", true);
            HipuApplication.getInstance().initPush();
            if (this.loginTask instanceof GuestLoginPresenter) {
                this.goHomeAfterBinding();
                return;
            }
        } else {
            // Same user id as before: the guest account was bound to the login.
            EventBus.getDefault().post(new AccountProfileRefreshEvent());
            LogHelper.logDebug(TAG, "bind guest success");
            DeviceIdentity.resetGuestIfChanged(newAccount.userId);
        }

        if (this.view != null) {
            this.view.handleLoginFinish();
        }

    }

    private void goHomeAfterBinding() {
        this.launchHomeScreen();
    }

    private void launchHomeScreen() {
        LogHelper.logError(TAG, "launchHomeScreen");
        // A negative userId means no usable account, so the home screen is not opened.
        if (GlobalDataCache.getInstance().getAccount().userId < 0L) {
            LogHelper.logError(TAG, "launchHomeScreen:return ");
        } else {
            LocationInfo.reset();
            Intent intent = new Intent(this.activity, NavibarHomeActivity.class);
            // Activities above an existing home activity are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // Called right after finish() so the slide animation applies to this activity switch.
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.slide_in_right, com.wellatro.news.R.anim.hold);
        }

    }

    /**
     * Guest tasks retry instead of showing an error. For name and password logins the toast is
     * chosen from the task's error code (30 username, 31 password, anything else a generic
     * try-later message) and is skipped when loginTask is null; other logins pass code and message
     * to LoginUtils.showLoginError. The message passed to handleLoginCancel is null on the task
     * path.
     */
    private void handleLoginFailure(int code, String message) {
        if (this.loginTask instanceof GuestLoginPresenter) {
            this.retryGuestLogin();
        } else {
            if (this.isWellatroLogin()) {
                if (this.loginTask != null) {
                    int errorCode = this.loginTask.getErrorCode();
                    if (errorCode == 30) {
                        ToastUtil.show("用户名错误，请重新输入", false);
                    } else if (errorCode == 31) {
                        ToastUtil.show("密码错误，请重新输入", false);
                    } else {
                        ToastUtil.show("登录失败，请稍后重试", false);
                    }
                }
            } else {
                LoginUtils.showLoginError(code, message);
            }

            if (this.view != null) {
                this.view.handleLoginCancel(message);
            }
        }

    }

    /**
     * Error codes 32 and 30 clear the stored guest identity before retrying. loginTask is dropped
     * and detach() runs again after 1000 ms on the main thread, which starts a fresh guest request
     * while guestRetries last.
     */
    private void retryGuestLogin() {
        if (this.loginTask != null) {
            int errorCode = this.loginTask.getErrorCode();
            if (errorCode == 32 || errorCode == 30) {
                DeviceIdentity.clearGuest();
            }
        }

        this.loginTask = null;
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        this.mainHandler.postDelayed(new GuestLoginRetryRunnable(this), 1000L);
    }

    @Override
    public void detach() {
        // A cached guest account goes straight home; otherwise a location lookup runs first and
        // GuestLoginRunnable requests a guest account when it finishes.
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            this.launchHomeScreen();
        } else {
            if (this.view != null) {
                this.view.loginStart();
            }

            LocationInfo.locate(this.activity, new GuestLoginRunnable(this));
        }

    }

    @Override
    public void onQQLogin() {
        if (this.view != null) {
            this.view.loginStart();
        }

        QqLoginHelper qqLogin = new QqLoginHelper(this.activity);
        qqLogin.setLoginListener(this.loginFinishListener);
        qqLogin.setSourceTag(this.apiToken);
        qqLogin.startQqLogin();
        // Stored so handleActivityResult can forward the authorization result to this task, and so
        // failures read its error code.
        this.loginTask = qqLogin;
        this.loginType = 2;
        AnalyticsHelper.trackLogin(this.activity, "qq", TAG);
        // The last argument is null when loginSource is empty or UNKNOW; otherwise it carries the
        // source.
        EventReporter.report(2, 22, 0, this.appendSourceValues((ContentValues) null));
    }

    @Override
    public void onWeiboLogin() {
        if (this.view != null) {
            this.view.loginStart();
        }

        WeiboLogin weiboLogin = new WeiboLogin(this.activity);
        weiboLogin.setLoginListener(this.loginFinishListener);
        weiboLogin.setSourceTag(this.apiToken);
        weiboLogin.startLogin(0);
        this.loginTask = weiboLogin;
        this.loginType = 4;
        AnalyticsHelper.trackLogin(this.activity, "weibo", TAG);
        EventReporter.report(4, 22, 0, this.appendSourceValues((ContentValues) null));
    }

    @Override
    public void onWeChatLogin() {
        if (this.view != null) {
            this.view.loginStart();
        }

        // Logins opened from either WEMEDIA position can't use this method: a toast is shown and
        // the progress state cleared without starting authorization.
        if (!TextUtils.isEmpty(this.loginSource) && (LoginPosition.WEBVIEW_WEMEDIA.getPosition().equalsIgnoreCase(this.loginSource) || LoginPosition.MINE_WEMEDIA.getPosition().equalsIgnoreCase(this.loginSource))) {
            ToastUtil.show(com.wellatro.news.R.string.wechat_accout_cannot_apply_wedia, false);
            if (this.view != null) {
                this.view.showProgressEnableLoginButton(false);
            }
        } else {
            LogHelper.logDebug(TAG, "onWeChatLogin");
            this.loginType = 3;
            AnalyticsHelper.trackLogin(this.activity, "weixin", TAG);
            EventReporter.report(3, 22, 0, this.appendSourceValues((ContentValues) null));
            // An unavailable authorization clears the progress state; a received code starts a
            // WeChatLoginHandler task through MobileCaptchaCallback.
            WeChatApi.setLoginCallback(new OnDismissCallback(this));
            WeChatApi.login(new MobileCaptchaCallback(this));
        }

    }

    @Override
    public void loginWithAccount(String name, String password) {
        // The task is built and the request is sent on the daemon thread, in PasswordLoginRunnable.
        ThreadUtils.postToDaemon(new PasswordLoginRunnable(this, password, name));
    }

    @Override
    public void checkMobile(String mobile) {
        // Empty input stores nothing. A leading MOBILE_PREFIX is stripped so only the bare number
        // is saved as lastMobile in this activity's private preferences; commit() writes
        // synchronously.
        if (!TextUtils.isEmpty(mobile)) {
            String number = mobile;
            if (mobile.startsWith(LoginUtils.MOBILE_PREFIX)) {
                number = mobile.substring(LoginUtils.MOBILE_PREFIX.length());
            }

            SharedPreferences preferences = this.activity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastMobile", number);
            editor.commit();
        }

    }

    @Override
    public void loginWithMobile(String mobile, String captcha) {
        if (this.view != null) {
            this.view.loginStart();
        }

        this.loginType = 9;
        EventReporter.report(9, 22, 0, this.appendSourceValues((ContentValues) null));
        AnalyticsHelper.trackLogin(this.activity, "fast_mobile_login", TAG);
        // Goes through UserApi rather than a task, so results arrive via LoginCallbackAdapter
        // instead of loginFinishListener.
        UserApi.loginByMobile(mobile, DeviceIdentity.getImeiHash(), captcha, this.apiToken, new LoginCallbackAdapter(this));
    }

    @Override
    public void loginWithCaptchaImage(String name, String password) {
        if (this.view != null) {
            this.view.loginStart();
        }

        AnalyticsHelper.trackLogin(this.activity, "wellatro", TAG);
        boolean isEmail = name.contains("@");
        EventReporter.report(isEmail ? 7 : 6, 22, 0, this.appendSourceValues((ContentValues) null));
        if (isEmail) {
            this.loginType = 7;
        } else {
            this.loginType = 6;
        }

        this.loginWithAccount(name, password);
    }

    private boolean isWellatroLogin() {
        // True for the two codes set by loginWithCaptchaImage.
        return 7 == this.loginType || 6 == this.loginType;
    }

    /**
     * Returns null when loginSource is null or equals UNKNOW ignoring case, even if values was
     * passed in; otherwise adds the source to values, creating it when null.
     */
    protected ContentValues appendSourceValues(ContentValues values) {
        if (this.loginSource != null && !LoginPosition.UNKNOW.toString().equalsIgnoreCase(this.loginSource)) {
            if (values == null) {
                values = new ContentValues();
            }

            values.put(LoginUtils.PARAM_LOGIN_FROM, this.loginSource);
        } else {
            values = null;
        }

        return values;
    }

    @Override
    public void showImageCaptcha(String mode) {
        this.preferredMode = mode;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is forwarded only when loginTask is the matching task type; other
        // results are ignored.
        if (requestCode == 11101 && this.loginTask instanceof QqLoginHelper) {
            ((QqLoginHelper) this.loginTask).onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == '\u80cd' && this.loginTask != null && this.loginTask instanceof WeiboLogin) {
            ((WeiboLogin) this.loginTask).handleAuthResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void cancelLogin() {
        // Both callbacks are cleared so a later authorization result no longer reaches this
        // presenter.
        if (WeChatApi.getAuthCallback() != null) {
            WeChatApi.setAuthCallback((WeChatApi.AuthCallback) null);
        }

        if (WeChatApi.getLoginCallback() != null) {
            WeChatApi.setLoginCallback((WeChatApi.LoginCallback) null);
        }

        // With view null, callbacks that still arrive skip their view updates.
        this.view = null;
        this.apiToken = null;
        if (this.loginTask != null) {
            this.loginTask = null;
        }

    }

    @Override
    public void requestMobileCaptcha(String mobile, String captcha) {
        // sendMobileCaptcha takes the captcha first, then the number; results go to the view
        // through MobileCaptchaResultAdapter, which keeps the number for the failure case.
        UserApi.sendMobileCaptcha(captcha, mobile, new MobileCaptchaResultAdapter(this, mobile));
    }

    @Override
    public void setCaptchaImage(String token) {
        this.apiToken = token;
    }

    @Override
    public boolean shouldShowSpecialLogin() {
        return true;
    }
}
