package unnamed;

class LoginRunnable2 implements Runnable {
  final LoginPresenter presenter;
  final String loginName;
  final String password;

  LoginRunnable2(LoginPresenter presenter, String loginName, String password) {
    this.presenter = presenter;
    this.loginName = loginName;
    this.password = password;
  }

  @Override
  public void run() {
    // loginName is stored first so PasswordResultListener can reuse it on error 245.
    this.presenter.loginName = this.loginName;
    this.presenter.loginTask = new WellatroLoginTask(this.presenter.activity, this.presenter.captchaListener);
    this.presenter.loginTask.setLoginListener(this.presenter.loginFinishListener);
    this.presenter.loginTask.setSourceTag(this.presenter.apiToken);
    Account2 account = new Account2();
    account.username = this.password;
    account.accountType = 1;
    // The password is lowercased before it is signed with loginName.
    account.credits = LoginRequest.signPassword(this.password.toLowerCase(), this.presenter.loginName);
    this.presenter.loginTask.login(account);
  }
}
