package unnamed;

class PasswordLoginRunnable implements Runnable {
  final LoginPresenter presenter;
  final String password;
  final String userName;

  PasswordLoginRunnable(LoginPresenter presenter, String password, String userName) {
    this.presenter = presenter;
    this.password = password;
    this.userName = userName;
  }

  @Override
  public void run() {
    // The password is stored first so PasswordResultListener can reuse it on error 245.
    this.presenter.loginPassword = this.password;
    this.presenter.loginTask = new WellatroLoginTask(this.presenter.activity, this.presenter.captchaListener);
    this.presenter.loginTask.setLoginListener(this.presenter.loginFinishListener);
    this.presenter.loginTask.setSourceTag(this.presenter.apiToken);
    Account2 account = new Account2();
    account.username = this.userName;
    account.accountType = 1;
    // The user name is lowercased before it is signed with the password.
    account.credits = LoginRequest.signPassword(this.userName.toLowerCase(), this.presenter.loginPassword);
    this.presenter.loginTask.login(account);
  }
}
