/*
 * After an activity result, runs the presenter's guarded followUser; cancelling leaves everything
 * unchanged.
 */
package unnamed;

import android.content.Intent;

class LoginFollowCallback implements ActivityResultHandler {
  final ProfilePresenter presenter;
  LoginFollowCallback(ProfilePresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public void onResult(Intent data) {
    presenter.followUser();
  }

  @Override
  public void onCancel() {

  }
}
