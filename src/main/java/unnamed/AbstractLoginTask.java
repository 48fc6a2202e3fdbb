/*
 * Base for login flows that send a login request, route its response through a shared listener,
 * store the resulting account and report the outcome. Subclasses implement login() and the error
 * and success hooks. The two request helpers build a request around responseListener, keep it in
 * currentRequest and execute it. LoginResponseListener retries failures against this object's
 * retry counters, then calls back into handleAccountResponse, onPasswordLoginSuccess,
 * finishWithCode, onSpecialError or the abstract hooks. Results reach loginListener either
 * directly with a raw code via finishWithCode, or posted to the main thread as 0 or -1 via
 * notifyLoginResult.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

public abstract class AbstractLoginTask {
    static final String TAG = AbstractLoginTask.class.getSimpleName();
    /**
     * Retries left for failed PasswordLoginRequest tasks, decremented by LoginResponseListener;
     * starting at 6, a request that keeps failing is sent seven times before failure is reported.
     */
    protected int passwordRetries = 6;
    /**
     * Spent on failed RegisterRequest retries in LoginResponseListener.
     */
    protected int smsRetries = 6;
    /**
     * Spent on failed OtherAccountLogin retries; a completed OtherAccountLogin task also takes one
     * from it.
     */
    protected int xiaomiRetries = 6;
    protected Activity activity = null;
    protected Account2 account = null;
    /**
     * Last error code, set by failWithCode and finishWithCode; LoginPresenter reads it through
     * getErrorCode to choose its message.
     */
    protected int errorCode = 0;
    /**
     * Set from isFreshUser() of a successful OtherAccountLogin response.
     */
    protected boolean loginFlag = false;
    protected boolean autoRetry = true;
    /**
     * When non-empty, both request helpers send it along with the device id and location as extra
     * parameters.
     */
    public String sourceTag = null;
    ApiTask currentRequest = null;
    LoginFinishListener loginListener = null;
    /**
     * Account cached when the task was built; a new account with the same userId inherits its
     * tokens.
     */
    Account2 lastAccount = null;
    /**
     * Shared by every request this task sends, so all responses go through the same retry and
     * dispatch logic.
     */
    protected TaskListener responseListener = new LoginResponseListener(this);

    public AbstractLoginTask(Activity activity) {
        this.activity = activity;
        this.lastAccount = GlobalDataCache.getInstance().getAccount();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public abstract void login(Account2 account);

    public void setLoginListener(AbstractLoginTask.LoginFinishListener listener) {
        this.loginListener = listener;
    }

    protected abstract void onError2(int errorCode);

    protected abstract void onXiaomiLoginSuccess(OtherAccountLogin request);

    public int getErrorCode() {
        return this.errorCode;
    }

    protected void requestXiaomiLogin(Account2 account) {
        OtherAccountLogin request = new OtherAccountLogin(this.responseListener);
        // Falls back to 90 days when the expiry can't be parsed.
        long expire = 7776000L;

        try {
            // Any parse failure, including a null thirdExpire, keeps the default.
            expire = Long.valueOf(account.thirdExpire);
        } catch (Exception e) {
        }

        // buildParam returns null here; subclasses can override it to turn thirdPartyExtra into
        // this extra argument.
        request.setAuthParams(account.nickname, account.thirdUid, account.token, expire, account.thirdPartyType, this.autoRetry, this.buildParam(account.thirdPartyExtra));
        if (!TextUtils.isEmpty(this.sourceTag)) {
            request.addParam(LoginUtils.PARAM_VCODE, this.sourceTag);
            request.addParam(LoginUtils.PARAM_DEVICE_ID, DeviceIdentity.getDeviceId2());
            request.addParam(LoginUtils.PARAM_LBS, LocationInfo.getLatitude() + "," + LocationInfo.getLongitude());
        }

        this.currentRequest = request;
        request.execute();
    }

    protected String buildParam(String extra) {
        return null;
    }

    protected void requestPasswordLogin(Account2 account, boolean flag) {
        PasswordLoginRequest request = new PasswordLoginRequest(this.responseListener);
        // flag is passed through to loginWithPassword unchanged; WellatroLoginTask passes true.
        request.loginWithPassword(account.username, account.credits, flag);
        if (!TextUtils.isEmpty(this.sourceTag)) {
            request.addParam(LoginUtils.PARAM_VCODE, this.sourceTag);
            request.addParam(LoginUtils.PARAM_DEVICE_ID, DeviceIdentity.getDeviceId2());
            request.addParam(LoginUtils.PARAM_LBS, LocationInfo.getLatitude() + "," + LocationInfo.getLongitude());
        }

        this.currentRequest = request;
        request.execute();
    }

    protected void notifyFailure() {
        this.notifyLoginResult(false);
    }

    /**
     * Called for a completed RegisterRequest. A returned account is stored on the daemon thread by
     * LoginSuccessRunnable, which then calls login(); a missing account fails with -1, and an
     * unsuccessful response fails with its own error code.
     */
    protected void handleAccountResponse(RegisterRequest request) {
        if (request.getResponse().isSuccess()) {
            Account2 newAccount = request.getAccount();
            if (newAccount != null) {
                ThreadUtils.postToDaemon(new LoginSuccessRunnable(this, newAccount));
            } else {
                this.failWithCode(-1);
            }
        } else {
            this.failWithCode(request.getResponse().getErrorCode());
        }

    }

    /**
     * Unlike finishWithCode, the listener only sees success or failure, so the code is available
     * only through getErrorCode.
     */
    protected void failWithCode(int errorCode) {
        this.errorCode = errorCode;
        this.notifyLoginResult(false);
    }

    protected void onPasswordLoginSuccess(PasswordLoginRequest request) {
        Account2 newAccount = request.getAccount();
        if (newAccount != null) {
            // Same user logging in again keeps the previously stored tokens.
            if (this.lastAccount != null && newAccount.userId == this.lastAccount.userId) {
                newAccount.setTokens(this.lastAccount.getTokens());
            }

            // Caches are reset before the new account is saved and published, and the listener is
            // told last, because LoginPresenter.onLoginSuccess reads the account from
            // GlobalDataCache.
            AccountBucketManager.getInstance().reset();
            newAccount.saveAccount();
            GlobalDataCache.getInstance().setAccount(newAccount);
            FeedManager.getInstance().reset();
            RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.LOGIN);
            this.notifyLoginResult(true);
        } else {
            this.notifyLoginResult(false);
        }

    }

    /**
     * Delivers the raw code to the listener on the calling thread, unlike notifyLoginResult, which
     * posts 0 or -1 to the main thread.
     */
    protected void finishWithCode(int errorCode) {
        this.errorCode = errorCode;
        if (this.loginListener != null) {
            this.loginListener.onLoginFinished(errorCode);
        }

    }

    /**
     * Does nothing without a listener; otherwise LoginResultRunnable delivers the result on the
     * main thread.
     */
    protected void notifyLoginResult(boolean success) {
        if (this.loginListener != null) {
            ThreadUtils.postToMain(new LoginResultRunnable(this, success));
        }

    }

    /**
     * Hook for password response error 245; the base ignores it.
     */
    protected void onSpecialError(PasswordLoginRequest request) {
    }

    public interface LoginFinishListener {
        void onLoginFinished(int code);
    }
}
