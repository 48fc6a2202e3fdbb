/*
 * Authorization callback that turns a received code into a WeChatLoginHandler task, wired to the
 * presenter's finish listener and token and recorded as loginTask so failures read its error code.
 * An error only clears the view's progress state.
 */
package unnamed;

class MobileCaptchaCallback implements WeChatApi.AuthCallback {
  final LoginPresenter presenter;

  MobileCaptchaCallback(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCodeReceived(String code) {
    WeChatLoginHandler weChatLogin = new WeChatLoginHandler(this.presenter.activity);
    weChatLogin.setLoginListener(this.presenter.loginFinishListener);
    this.presenter.loginTask = weChatLogin;
    weChatLogin.setSourceTag(this.presenter.apiToken);
    weChatLogin.loginWithCode(code);
  }

  @Override
  public void onError(int errorCode) {
    if(this.presenter.view != null) {
      this.presenter.view.showProgressEnableLoginButton(false);
    }

  }
}
