package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import java.util.List;

/**
 * Applies a finished channel edit sync to local state. It notifies the activity on every
 * completion, whether the sync succeeded or failed.
 */
public class ChannelEditSyncCallback implements DataCallback {
    final GroupChannelListEditActivity activity;

    public ChannelEditSyncCallback(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChannelEditTask syncChannelTask = (ChannelEditTask) task;
        // Both the task result and the API result must succeed. Otherwise the local lists and the
        // new-channel marks are left untouched.
        if (syncChannelTask.getResult().isSuccessful() && syncChannelTask.getApiResult().isSuccessful()) {
            List<String> updatedChannels = syncChannelTask.getDeletedChannels();
            List<Channel> deleteChannels = ChannelManager.getInstance().getChannels(activity.currentGroupId);
            // 删除
            if (updatedChannels != null) {
                for (String localGuid : updatedChannels) {
                    for (Channel channel : deleteChannels) {
                        if (TextUtils.equals(channel.channelId, localGuid)) {
                            // Removing from the list being iterated only works because the break
                            // leaves the inner loop at once. Without the break, the next step
                            // would throw ConcurrentModificationException.
                            deleteChannels.remove(channel);
                            HipuApplication.getInstance()
                                .removeNewChannel(channel.channelId);
                            break;
                        }
                    }
                }
            }
            // 更新
            List<Channel> updateChannels = syncChannelTask.getUpdatedChannels();
            List<Channel> chs = GroupChannelListEditActivity.getChannelAdapter(activity).getItems();
            if (updateChannels != null) {
                for (Channel updatedChannel : updateChannels) {
                    for (Channel current : chs) {
                        // A match is an equal name, an equal fromId, or a current channelId equal
                        // to the updated fromId. Only the first match is rewritten, and its
                        // new-channel mark moves to the new id.
                        if (TextUtils.equals(updatedChannel.name, current.name)
                            || TextUtils.equals(updatedChannel.fromId, current.fromId)
                            || TextUtils.equals(updatedChannel.fromId, current.channelId)) {
                            HipuApplication.getInstance()
                                .removeNewChannel(current.channelId);
                            HipuApplication.getInstance()
                                .addNewChannel(updatedChannel.channelId);
                            current.channelId = updatedChannel.channelId;
                            break;
                        }
                    }
                }
            }
        }
        // Runs after both success and failure.
        GroupChannelListEditActivity.onSyncFinished(activity);
    }

    @Override
    public void onCancel() {

    }
}
