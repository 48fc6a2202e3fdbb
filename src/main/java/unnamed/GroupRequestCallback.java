/*
 * Applies the result of a channel edit task to the current group, then closes the group screen. On
 * finish it shows the loading view. Only when both the task result and the server response report
 * success does it push added and deleted channels into ChannelManager and merge the returned
 * groups. The activity finishes whether or not the edit succeeded, and cancel does nothing.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.GroupCreateActivity;

import java.util.LinkedList;

public class GroupRequestCallback implements TaskListener {

    final GroupCreateActivity activity;

    public GroupRequestCallback(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task task) {
        GroupCreateActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        // A task of any other type fails this cast with ClassCastException before the activity is
        // finished.
        ChannelEditTask taskCaster = (ChannelEditTask) task;
        if ((taskCaster.getResult().isSuccess()) && (taskCaster.getResponse().isSuccess())) {
            LinkedList<String> deletedChannels = taskCaster.getDeletedChannels();
            LinkedList<Channel> addedChannels = taskCaster.getUpdatedChannels();
            ChannelManager.getInstance().addChannelsToGroup(addedChannels, activity.currentGroupId);
            ChannelManager.getInstance().removeChannelsFromGroup(deletedChannels, activity.currentGroupId);
            // The returned groups are merged against the current group looked up after the adds
            // and removals above.
            ChannelManager.getInstance().processGroups(taskCaster.getResponse().getGroups(), ChannelManager.getInstance().getGroup(activity.currentGroupId));
        }
        activity.finish();
    }
}
