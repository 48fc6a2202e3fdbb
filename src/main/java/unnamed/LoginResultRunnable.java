/*
 * Delivers a boolean login outcome to the task's listener as 0 for success or -1 for failure;
 * notifyLoginResult posts it to the main thread only when a listener is set.
 */
package unnamed;

class LoginResultRunnable implements Runnable {
  final AbstractLoginTask presenter;
  final boolean success;

  LoginResultRunnable(AbstractLoginTask presenter, boolean success) {
    this.presenter = presenter;
    this.success = success;
  }

  @Override
  public void run() {
    this.presenter.loginListener.onLoginFinished(this.success?0:-1);
  }
}
