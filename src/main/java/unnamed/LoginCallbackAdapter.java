/*
 * Adapts UserApi callbacks from mobile login to the presenter. Both outcomes clear the progress
 * state and reset the application's relogin status; success then goes to onLoginSuccess, and
 * errors go to handleLoginFailure with the server code and message.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

class LoginCallbackAdapter implements UserApi.StringCallback {
    final LoginPresenter presenter;

    LoginCallbackAdapter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String result) {
        this.handleSuccess(code, result);
    }

    /**
     * code and result are not used; onLoginSuccess reads the new account from GlobalDataCache
     * instead.
     */
    public void handleSuccess(int code, String result) {
        if (this.presenter.view != null) {
            this.presenter.view.showProgressEnableLoginButton(false);
        }

        HipuApplication.getInstance().resetReloginStatus();
        this.presenter.onLoginSuccess();
    }

    @Override
    public void onError(int code, String message) {
        if (this.presenter.view != null) {
            this.presenter.view.showProgressEnableLoginButton(false);
        }

        HipuApplication.getInstance().resetReloginStatus();
        LoginPresenter.dispatchLoginFailure(this.presenter, code, message);
    }
}
