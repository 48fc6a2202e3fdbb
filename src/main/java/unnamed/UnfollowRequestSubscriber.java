/*
 * Finishes an unfollow from ProfilePresenter: on code 0 it posts the unfollow event and marks
 * following as changed, then always posts the end-of-progress event and frees isFollowing; a
 * failure shows no toast.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

class UnfollowRequestSubscriber extends BaseObserver<FollowStatusLoader.Result> {
  final ProfilePresenter presenter;

  UnfollowRequestSubscriber(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(FollowStatusLoader.Result result) {
    handleUnfollowResult(result);
  }

  public void handleUnfollowResult(FollowStatusLoader.Result result) {
    if (result.code == 0) {
      EventBus.getDefault().post(new IndexedMessageEvent(presenter.userId, 1));
      HipuApplication.getInstance().isUserFollowingChanged = true;
    }
    // The last flag is the negation of success, so a failed unfollow reports true.
    EventBus.getDefault().post(new TitledFlagEvent(presenter.userId, false, !(result.code == 0)));
    presenter.isFollowing.set(false);
  }
}
