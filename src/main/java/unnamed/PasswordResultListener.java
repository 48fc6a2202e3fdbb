package unnamed;

class PasswordResultListener implements WellatroLoginTask.PasswordResultCallback {
  final LoginPresenter presenter;

  PasswordResultListener(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onPasswordResult(PasswordLoginRequest request) {
    // On error 245, a new login starts from the response message and the stored password.
    if(request.getResponse().getErrorCode() == 245) {
      String message = request.getResponse().getMessage();
      this.presenter.loginWithAccount(message, this.presenter.loginPassword);
    }

  }
}
