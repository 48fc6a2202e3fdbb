/*
 * Redraws every row of the given MyFollowedItemRecyclerView's adapter whenever the broadcast
 * arrives, and ignores the intent's contents.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.navibar.MyFollowedItemRecyclerView;

public class EntranceUpdateReceiver extends BroadcastReceiver {
  final MyFollowedItemRecyclerView view;

  public EntranceUpdateReceiver(MyFollowedItemRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The view may have no adapter yet, so a missing adapter is skipped rather than notified.
    if (MyFollowedItemRecyclerView.getAdapter(view) != null) {
      MyFollowedItemRecyclerView.getAdapter(view).notifyDataSetChanged();
    }
  }
}
