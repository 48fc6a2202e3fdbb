/*
 * Clears the view's progress state when login authorization is reported unavailable; nothing else
 * is done.
 */
package unnamed;

class OnDismissCallback implements WeChatApi.LoginCallback {
  final LoginPresenter presenter;

  OnDismissCallback(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onUnavailable() {
    if(this.presenter.view != null) {
      this.presenter.view.showProgressEnableLoginButton(false);
    }

  }
}
