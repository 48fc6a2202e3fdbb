/*
 * Forwards the outcome of a mobile code request to the view. Success passes the code and result
 * through unchanged; failure also passes the number the code was requested for. Nothing happens
 * once cancelLogin has cleared the view.
 */
package unnamed;

class MobileCaptchaResultAdapter implements UserApi.StringCallback {
    final String phone;
    final LoginPresenter presenter;

    MobileCaptchaResultAdapter(LoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onResult(int code, String result) {
        this.handleCaptchaSuccess(code, result);
    }

    public void handleCaptchaSuccess(int code, String result) {
        if (this.presenter.view != null) {
            this.presenter.view.handleGetMobileCaptchaSuccess(code, result);
        }

    }

    @Override
    public void onError(int code, String message) {
        if (this.presenter.view != null) {
            this.presenter.view.handleGetMobileCaptchaFail(code, message, this.phone);
        }

    }
}
