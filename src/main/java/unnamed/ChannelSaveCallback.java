/*
 * Handles the result of saving an edited channel group for EditAppGroupActivity. It hides the
 * loading view, then on success copies the activity's selected channels into the cached group,
 * signals the group-list change and closes the activity with its mode. On failure it shows a toast
 * and leaves the activity open for another try.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

import java.util.ArrayList;

public class ChannelSaveCallback implements ChannelManager.ActionCallback {
  final EditAppGroupActivity activity;

  public ChannelSaveCallback(EditAppGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction(int resultCode, Channel channel) {
    // A null or finishing activity is skipped, so no views are touched and no result is set after
    // it closes.
    if (this.activity != null && !this.activity.isFinishing()) {
      // Hides the loading view on both success and failure.
      if (EditAppGroupActivity.getLoadingView(this.activity) != null) {
        EditAppGroupActivity.getLoadingView(this.activity).setVisibility(View.GONE);
      }

      // Result 0 means success. The cached group takes the selected channels, listeners are
      // notified, and the activity closes with RESULT_OK and its mode.
      if (resultCode == 0) {
        ChannelGroup3 group = ChannelManager.getInstance().getGroup(EditAppGroupActivity.getEditedGroup(this.activity).groupId);
        // A group missing from the cache is skipped, but the change is still signaled and the
        // activity still finishes.
        if (group != null) {
          // Clearing before addAll replaces the list instead of appending, so saving the same
          // selection twice leaves no duplicates.
          group.channels.clear();
          group.channels.addAll(this.activity.mSelectedChannels);
          ArrayList channelIds = new ArrayList(this.activity.mSelectedChannels.size());

          for(int index = 0; index < this.activity.mSelectedChannels.size(); ++index) {
            Channel selected = this.activity.mSelectedChannels.get(index);
            channelIds.add(selected.channelId);
          }
        }

        ChannelManager.getInstance().notifyGroupListChanged();
        Intent intent = new Intent();
        intent.putExtra("mode", EditAppGroupActivity.getMode(this.activity));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
      } else {
        ToastUtil.show(R.string.create_channel_failed, false);
      }
    }

  }
}
