/*
 * Reports a failed UserApi request for NormalLoginActivity. Both the result path and the error
 * path show the code and message through LoginUtils.showResetPasswordError, then hide the
 * activity's progress indicator.
 */
package unnamed;

import com.wellatro.news.ui.guide.NormalLoginActivity;

public class LoginErrorCallback implements UserApi.StringCallback {
    final NormalLoginActivity activity;

    public LoginErrorCallback(NormalLoginActivity a){
        activity=a;
    }
    @Override
    public void onResult(int code, String data) {
        showLoginError(code, data);
    }

    public void showLoginError(int code, String errMsg) {
        LoginUtils.showResetPasswordError(code, errMsg);
        activity.showProgressEnableLoginButton(false);
    }

    @Override
    public void onError(int errorCode, String httpMessage) {
        LoginUtils.showResetPasswordError(errorCode, httpMessage);
        activity.showProgressEnableLoginButton(false);
    }
}
