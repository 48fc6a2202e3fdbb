/*
 * Finishes a follow request made by ProfilePresenter: reports the result through EventBus events
 * and toasts, then releases the presenter's isFollowing guard so another follow, unfollow or
 * status check can start.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.greenrobot.eventbus.EventBus;

class FollowRequestSubscriber extends BaseObserver<FriendListLoader.Result> {
  final ProfilePresenter presenter;

  FollowRequestSubscriber(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(FriendListLoader.Result result) {
    handleFollowResult(result);
  }

  public void handleFollowResult(FriendListLoader.Result result) {
    if (result.code == 0) {
      // 关注操作的成功，更新事件
      EventBus.getDefault().post(new IndexedMessageEvent(presenter.userId, 0));
      HipuApplication.getInstance().isUserFollowingChanged = true;
    } else if (result.code == 651) {
      ToastUtil.show(R.string.following_exceed_maximum_number, false);
    } else {
      ToastUtil.show("关注好友失败", false);
    }
    // Posted on every code so listeners leave the in-progress state; the last flag is true only on
    // success.
    EventBus.getDefault().post(new TitledFlagEvent(presenter.userId, false, result.code == 0));
    presenter.isFollowing.set(false);
  }

}
