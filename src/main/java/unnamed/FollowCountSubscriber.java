/*
 * Turns a friend update-count result into the summary text of the activities row and records
 * whether updates exist. MyFollowedAdapter.addListener starts the loader with this subscriber, and
 * onNext casts each event to FriendUpdateCountLoader.Result before handling it.
 */
package unnamed;

import com.wellatro.news.R;

class FollowCountSubscriber extends BaseObserver {
  final MyFollowedAdapter adapter;
  final ActivitiesViewHolder.CountListener callback;

  FollowCountSubscriber(MyFollowedAdapter adapter, ActivitiesViewHolder.CountListener countListener) {
    this.adapter = adapter;
    this.callback = countListener;
  }

  @Override
  public void onNext(Object t) {
    handleUpdateCount((FriendUpdateCountLoader.Result) t);
  }

  public void handleUpdateCount(FriendUpdateCountLoader.Result result) {
    // With no listener nothing changes, not even the adapter's hasUpdates flag.
    if (callback != null) {
      // Example: updateCount 3 shows the update-count string with 3 and flag true. updateCount 0
      // with followingCount 5 shows the following-count string with 5 and flag false. Both zero
      // give empty text.
      if (result.updateCount > 0) {
        adapter.hasUpdates = true;
        callback.onCountChanged(adapter.context.getResources().getString(R.string.total_update_count, result.updateCount), true);
      } else {
        adapter.hasUpdates = false;
        if (result.followingCount == 0) {
          callback.onCountChanged("", false);
        } else {
          callback.onCountChanged(adapter.context.getResources().getString(R.string.total_following_count, result.followingCount), false);
        }
      }
    }
  }
}
