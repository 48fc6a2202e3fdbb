/*
 * Receives a login task's finish code on any thread and reposts it to the main thread, where
 * LoginFinishRunnable hands it to the presenter.
 */
package unnamed;

class LoginFinishForwarder implements AbstractLoginTask.LoginFinishListener {
  final LoginPresenter presenter;

  LoginFinishForwarder(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onLoginFinished(int code) {
    ThreadUtils.postToMain(new LoginFinishRunnable(this, code));
  }
}
