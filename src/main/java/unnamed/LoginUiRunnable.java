/*
 * Main-thread step that shows the login UI through the application of the LoginRunnable that
 * posted it.
 */
package unnamed;

class LoginUiRunnable implements Runnable {

  final LoginRunnable owner;

  LoginUiRunnable(LoginRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.application.showLoginUI();
  }
}
