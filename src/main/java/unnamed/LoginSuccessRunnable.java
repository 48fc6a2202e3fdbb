/*
 * Runs on the daemon thread after a successful RegisterRequest: it carries tokens over when the
 * userId matches the previous account, saves and caches the new account, resets feeds, then calls
 * the task's login() with it so the subclass continues the flow.
 */
package unnamed;

class LoginSuccessRunnable implements Runnable {
  final AbstractLoginTask presenter;
  final Account2 account;

  LoginSuccessRunnable(AbstractLoginTask presenter, Account2 account) {
    this.presenter = presenter;
    this.account = account;
  }

  @Override
  public void run() {
    if (this.presenter.lastAccount != null && this.account.userId == this.presenter.lastAccount.userId) {
      this.account.setTokens(this.presenter.lastAccount.getTokens());
    }

    this.account.saveAccount();
    GlobalDataCache.getInstance().setAccount(this.account);
    FeedManager.getInstance().reset();
    this.presenter.login(this.account);
  }
}
