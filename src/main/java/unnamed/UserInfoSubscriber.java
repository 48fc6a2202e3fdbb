/*
 * Ends a user-info load: clears isLoadingUserInfo first, so a retry can start even after a
 * failure, then shows the profile only when status is 0; other statuses show nothing.
 */
package unnamed;

class UserInfoSubscriber extends BaseObserver<ActivityPresenter.Result> {
  final ProfilePresenter presenter;

  UserInfoSubscriber(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(ActivityPresenter.Result result) {
    handleUserInfo(result);
  }

  public void handleUserInfo(ActivityPresenter.Result result) {
    presenter.isLoadingUserInfo.set(false);
    if (result.status == 0) {
      presenter.view.showUserInfoData(result.profile);
    }
  }
}
