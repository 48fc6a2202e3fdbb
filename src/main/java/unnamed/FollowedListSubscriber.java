/*
 * Handles the following-list result that MyFollowedAdapter.removeListener requests. It shows the
 * number of followed accounts in the activities row and sets ProfileFeedPresenter's
 * login-in-progress flag from the list's contents.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

class FollowedListSubscriber extends BaseObserver {
  final MyFollowedAdapter adapter;
  final ActivitiesViewHolder.CountListener callback;

  FollowedListSubscriber(MyFollowedAdapter adapter, ActivitiesViewHolder.CountListener countListener) {
    this.adapter = adapter;
    this.callback = countListener;
  }

  @Override
  public void onNext(Object t) {
    handleFollowedList((FollowCountLoader.Result) t);
  }

  public void handleFollowedList(FollowCountLoader.Result result) {
    if (callback != null) {
      // Results with a non-zero code are ignored, which leaves both the text and the flag as they
      // were.
      if (result.code == 0) {
        if (result.items != null && result.items.size() != 0) {
          callback.onCountChanged(adapter.context.getResources().getString(R.string.total_following_count, result.items.size()), false);
          // The flag is set true only when the list holds exactly one entry whose userId equals
          // the fixed id below. Two entries, or one entry with another id, set it false.
          if (result.items.size() == 1) {
            if (TextUtils.equals(result.items.get(0).userId, "01c7067w")) {
              ProfileFeedPresenter.setLoginInProgress(true);
            } else {
              ProfileFeedPresenter.setLoginInProgress(false);
            }
          } else {
            ProfileFeedPresenter.setLoginInProgress(false);
          }
        } else {
          // A null or empty list clears the text and sets the flag true.
          callback.onCountChanged("", false);
          ProfileFeedPresenter.setLoginInProgress(true);
        }
      }
    }
  }
}
