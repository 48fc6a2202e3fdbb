/*
 * Does the same follow-result handling as FollowRequestSubscriber, but for ProfileFeedPresenter:
 * the user id and nickname come from the constructor rather than the presenter, and the guard
 * released at the end is isActionPending.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.greenrobot.eventbus.EventBus;

class FollowUserSubscriber extends BaseObserver<FriendListLoader.Result> {
    final ProfileFeedPresenter presenter;
    final String userId;
    final String nickname;

    FollowUserSubscriber(ProfileFeedPresenter presenter, String userId, String nickname) {
        this.presenter = presenter;
        this.userId = userId;
        this.nickname = nickname;
    }

    @Override
    public void onNext(FriendListLoader.Result result) {
        handleFollowResult(result);
    }

    public void handleFollowResult(FriendListLoader.Result result) {
        if (result.code == 0) {
            // 关注操作的成功，更新事件
            EventBus.getDefault().post(new IndexedMessageEvent(userId, 0));
            HipuApplication.getInstance().isUserFollowingChanged = true;
        } else if (result.code == 651) {
            ToastUtil.show(R.string.following_exceed_maximum_number, false);
        } else {
            ToastUtil.show("关注好友失败", false);
        }
        // This event also carries the nickname, and its last flag reports success.
        EventBus.getDefault().post(new TitledFlagEvent(userId, nickname, false, result.code == 0));
        presenter.isActionPending.set(false);
    }
}
