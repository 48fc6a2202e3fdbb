/*
 * Logs a user in through the Tencent QQ SDK, then completes login through the inherited
 * requestXiaomiLogin step. startQqLogin launches the SDK login with listener, and the host
 * activity must forward its onActivityResult here so Tencent.onActivityResultData can deliver the
 * outcome. A completed result fills the account with the QQ token, openid and expiry before
 * requestXiaomiLogin runs. Success is saved, cached globally and reported through
 * notifyLoginResult(true). SDK errors and unparsable results end with finishWithCode(-1), and a
 * cancel ends with -2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wellatro.news.HipuApplication;

import com.wellatro.news.report.protoc.ActionMethod;
import org.json.JSONObject;

@NBSInstrumented
public class QqLoginHelper extends AbstractLoginTask {

    private static final String tag = QqLoginHelper.class
            .getSimpleName();

    Tencent tencent = null;

    public QqLoginHelper(Activity a) {
        super(a);
        activity = a;
    }

    @Override
    public void login(Account2 account) {
        this.account = account;
        requestXiaomiLogin(this.account);
    }

    public void startQqLogin() {
        // A new Tencent instance is created on every call, including each retry from onError2.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", HipuApplication.getInstanceApplication().getApplicationContext());
        tencent.login(activity, "all", listener);
        AnalyticsHelper.trackEvent(activity, "qqLoginStart");
        new ActionReporter.ActionBuilder(ActionMethod.A_QQLoginStart).send();
    }

    /**
     * Retry budget for code 34 in onError2. It is never reset, so one helper retries at most four
     * times over its life.
     */
    int retryCount = 4;

    IUiListener listener = new QqLoginListener();

    @Override
    protected void onError2(int errcode) {
        // Only code 34, which is logged as an expired token, is handled. It restarts startQqLogin
        // while retries remain and finishes with -1 once they are used up; other codes do nothing
        // here.
        if (errcode == 34) {
            LogHelper.logInfo(tag, "qq token expire.");
            if (retryCount > 0) {
                retryCount--;
                startQqLogin();
                LogHelper.logError(tag, "retry qq bind");
            } else {
                finishWithCode(-1);
            }
        }
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLogin value) {
        // A null account from the response ends the login with -1. Otherwise the account is marked
        // with types 2 and 5, placed in GlobalDataCache before the feed refresh, saved, and only
        // then reported as successful.
        Account2 account = value.toJson();
        if (account == null) {
            finishWithCode(-1);
        } else {
            this.account = account;
            this.account.accountType = 2;
            this.account.thirdPartyType = 5;
            GlobalDataCache.getInstance().setAccount(this.account);
            FeedManager.getInstance().refresh();
            this.account.saveAccount();
            LogHelper.logInfo(tag, "qq login whole process finished");
            notifyLoginResult(true);
        }
    }

    private void handleLoginResult(JSONObject values) {
        LogHelper.logVerbose(tag, "qq login result received");
        // An account given earlier through login is reused and overwritten with the QQ fields.
        if (null == this.account) {
            this.account = new Account2();
        }
        this.account.accountType = 2;
        this.account.thirdPartyType = 5;
        this.account.token = JsonUtils.getString(values, "access_token");
        this.account.thirdUid = JsonUtils.getString(values, "openid");
        // The value is in seconds and is added to the current time in seconds. Example: 7776000
        // plus a current time of 1000000000 gives 1007776000.
        long expire = JsonUtils.getLong(values, "expires_in", 7776000000L / 1000);// need to +
        // System.currentTimeMillis()
        this.account.thirdExpire = String.valueOf(expire
                + System.currentTimeMillis() / 1000);

        AnalyticsHelper.trackEventPair(activity, "qqLogin", "errCode", "0");
        requestXiaomiLogin(this.account);
    }

    class QqLoginListener implements IUiListener {
        @Override
        public void onError(UiError errorCode) {
            LogHelper.logError(tag, "qq login error: "
                    + errorCode.errorCode + "\n"
                    + "error msg:" + errorCode.errorMessage + "\n"
                    + "error detail:" + errorCode.errorDetail);
            AnalyticsHelper.trackEventPair(activity, "qqLogin", "errCode",
                    String.valueOf(errorCode.errorCode));
            finishWithCode(-1);
        }

        @Override
        public void onComplete(Object response) {
            LogHelper.logVerbose(tag, "qq login returned result success");
            try {
                // A response that is not a JSONObject throws here and is reported as a failure
                // with -1.
                JSONObject values = (JSONObject) response;
                handleLoginResult(values);

            } catch (Exception e) {
                LogHelper.logInfo(tag, "parse qq login result failed");
                finishWithCode(-1);
            }
            LogHelper.logVerbose(tag, "qq login result parsed success");
        }

        @Override
        public void onCancel() {
            finishWithCode(-2);
        }

    }

    /**
     * Must be called from the host's onActivityResult; without it, the listener never receives the
     * QQ result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

}
