/*
 * Handles an unfollow result for ProfileFeedPresenter, using the user id and nickname given at
 * construction: on success it posts the unfollow event with type 1 and flags following as changed,
 * then always posts an end-of-progress event carrying the nickname and clears isActionPending.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

class UnfollowUserSubscriber extends BaseObserver<FollowStatusLoader.Result> {
  final ProfileFeedPresenter presenter;
  final String userId;
  final String nickname;

  UnfollowUserSubscriber(ProfileFeedPresenter presenter, String userId, String nickname) {
    this.presenter = presenter;
    this.userId = userId;
    this.nickname = nickname;
  }

  @Override
  public void onNext(FollowStatusLoader.Result result) {
    handleUnfollowResult(result);
  }

  public void handleUnfollowResult(FollowStatusLoader.Result result) {
    if (result.code == 0) {
      // 取消关注的成功，更新事件
      EventBus.getDefault().post(new IndexedMessageEvent(userId, 1));
      HipuApplication.getInstance().isUserFollowingChanged = true;
    }
    // Its last flag is true only when the unfollow failed.
    EventBus.getDefault().post(new TitledFlagEvent(userId, nickname, false, !(result.code == 0)));
    presenter.isActionPending.set(false);
  }

}
