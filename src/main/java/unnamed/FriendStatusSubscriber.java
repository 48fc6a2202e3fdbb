/*
 * Reports the result of a follow-status check: on code 0 it posts the server's followed flag for
 * the returned uid, on any other code it posts not-followed, and in both cases it frees the
 * presenter's isFollowing guard.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

class FriendStatusSubscriber extends BaseObserver<FriendCheckLoader.Result> {
  final ProfilePresenter presenter;

  FriendStatusSubscriber(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(FriendCheckLoader.Result result) {
    handleFriendResult(result);
  }

  public void handleFriendResult(FriendCheckLoader.Result result) {
    if (result.code == 0) {
      EventBus.getDefault().post(new TitledFlagEvent(result.uid, false, result.followed));
    } else {
      EventBus.getDefault().post(new TitledFlagEvent(result.uid, false, false));
    }
    presenter.isFollowing.set(false);
  }
}
