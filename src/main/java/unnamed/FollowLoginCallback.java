/*
 * After an activity result, refreshes the presenter's user id from the signed-in account if there
 * is one, then runs the follow for the given category and item; cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

class FollowLoginCallback implements ActivityResultHandler {
  final ProfileFeedPresenter presenter;
  final String category;
  final String itemId;
  FollowLoginCallback(ProfileFeedPresenter presenter, String category, String itemId) {
    this.presenter = presenter;
    this.category = category;
    this.itemId = itemId;
  }

  @Override
  public void onResult(Intent data) {
    if (GlobalDataCache.getInstance().getAccount() != null) {
      // 用户id需要更新
      EventBus.getDefault().post(new UidChangedEvent(presenter.userId, GlobalDataCache.getInstance().getAccount().utk));
      presenter.userId = GlobalDataCache.getInstance().getAccount().utk;
    }
    presenter.doFollow(category, itemId);
  }

  @Override
  public void onCancel() {

  }
}
