/*
 * Password login task: login() stores the account and sends a password request with the flag true.
 * The error and success hooks for the third-party request are empty. Error 245 goes to the
 * PasswordResultCallback when one is given; otherwise its code goes straight to the listener.
 */
package unnamed;

import android.app.Activity;

public class WellatroLoginTask extends AbstractLoginTask {
    private PasswordResultCallback callback;

    public WellatroLoginTask(Activity activity, PasswordResultCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onError2(int errorCode) {
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLogin request) {
    }

    @Override
    protected void onSpecialError(PasswordLoginRequest request) {
        if (this.callback != null) {
            this.callback.onPasswordResult(request);
        } else if (this.loginListener != null) {
            this.loginListener.onLoginFinished(request.getResponse().getErrorCode());
        }

    }

    @Override
    public void login(Account2 account) {
        this.account = account;
        this.requestPasswordLogin(account, true);
    }

    public interface PasswordResultCallback {
        void onPasswordResult(PasswordLoginRequest request);
    }
}
