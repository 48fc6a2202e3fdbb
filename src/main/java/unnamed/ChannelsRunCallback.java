package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * After a batch edit, drops the deleted channels from the stored groups and hands the caller the
 * server's channels, the deleted ids and the result code.
 */
class ChannelsRunCallback implements DataCallback {
    final ChannelManager owner;
    final String from;
    final List<Channel> removeChannels;
    final ChannelManager.ChannelsCallback callback;

    ChannelsRunCallback(ChannelManager owner, String from, List<Channel> removeChannels, ChannelManager.ChannelsCallback callback) {
        this.owner = owner;
        this.from = from;
        this.removeChannels = removeChannels;
        this.callback = callback;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChannelEditTask request = (ChannelEditTask) task;
        int code = ActionResultCallback.resultCode(request);
        List<String> deleted = request.getDeletedChannels();
        if (code == 0 && deleted != null && !deleted.isEmpty()) {
            for (ChannelGroup3 group : UserManager.getInstance().getUserData().getChannels()) {
                group.removeChannelsByIds(deleted);
            }
            owner.notifyGroupListChanged();
        }
        if (callback != null) {
            List<Channel> channels = request.getUpdatedChannels();
            callback.onChannelsLoaded(channels != null ? channels : new ArrayList<Channel>(), deleted, code);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onChannelsLoaded(new ArrayList<Channel>(), null, 1);
        }
    }
}
