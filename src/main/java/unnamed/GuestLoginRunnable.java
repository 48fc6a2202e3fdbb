/*
 * Runs when LocationInfo.locate finishes and starts one guest account request, spending one of the
 * presenter's guestRetries.
 */
package unnamed;

import android.text.TextUtils;

class GuestLoginRunnable implements Runnable {
  final LoginPresenter presenter;

  GuestLoginRunnable(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    // An empty deviceId is filled from LocationInfo.getCachedCity() and then sent as the
    // from-channel value.
    if(TextUtils.isEmpty(this.presenter.deviceId)) {
      this.presenter.deviceId = LocationInfo.getCachedCity();
    }

    // Starting at 5, the guest request can start five times; after that the button is re-enabled
    // and a toast says the guest request failed and to check the network.
    if(this.presenter.guestRetries > 0) {
      GuestLoginPresenter guestTask = new GuestLoginPresenter(this.presenter.activity);
      guestTask.setLoginListener(this.presenter.loginFinishListener);
      if(!TextUtils.isEmpty(this.presenter.deviceId)) {
        guestTask.setFromChannel(this.presenter.deviceId);
      }

      guestTask.createGuestAccount(false);
      this.presenter.loginTask = guestTask;
      --this.presenter.guestRetries;
    } else {
      if(this.presenter.view != null) {
        this.presenter.view.showProgressEnableLoginButton(false);
      }

      ToastUtil.show("游客身份申请失败，请检查网络设置", false);
    }

  }
}
