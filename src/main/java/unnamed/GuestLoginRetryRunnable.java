/*
 * Posted after a failed guest login to rerun detach(), which either opens home or requests a guest
 * account again.
 */
package unnamed;

class GuestLoginRetryRunnable implements Runnable {
  final LoginPresenter presenter;

  GuestLoginRetryRunnable(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    this.presenter.detach();
  }
}
