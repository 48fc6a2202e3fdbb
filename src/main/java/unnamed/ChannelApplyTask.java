/*
 * Applies a finished channel edit to the local channel list of the page, reached through
 * callback.owner.owner. On success it drops deleted channels, removes local copies of updated
 * ones, and reinserts the updated channels near the top. It then hands the list to saveChannels.
 * On failure it only reports completion.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.List;

class ChannelApplyTask implements Runnable {
    final ChannelSyncCallback callback;
    final Task task;

    ChannelApplyTask(ChannelSyncCallback callback, Task task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run() {
        ChannelEditTask channelEditTask = (ChannelEditTask) task;
        // Both the task result and the server response must succeed, or the local list is left
        // untouched.
        if (channelEditTask.getResult().isSuccessful() && channelEditTask.getResponse().isSuccessful()) {
            List<String> deletes = channelEditTask.getDeletedChannels();
            List<Channel> locals = ChannelManager.getInstance().getChannels(callback.owner.owner.channelKey);
            if (deletes != null) {
                for (String s : deletes) {
                    for (Channel local : locals) {
                        if (TextUtils.equals(local.channelId, s)) {
                            // Breaking right after the removal stops the for-each from going on
                            // over a changed list, which would throw
                            // ConcurrentModificationException.
                            locals.remove(local);
                            HipuApplication.getInstance().removeNewChannel(local.channelId);
                            break;
                        }
                    }
                }
            }
            List<Channel> channels = channelEditTask.getUpdatedChannels();
            if (channels != null) {
                for (Channel c : channels) {
                    for (Channel local : locals) {
                        // A match on channelId or fromId removes the old copy, so the updated
                        // channel is not listed twice.
                        if (TextUtils.equals(c.channelId, local.channelId) || TextUtils.equals(c.fromId, local.fromId)) {
                            HipuApplication.getInstance().removeNewChannel(c.channelId);
                            locals.remove(local);
                            break;
                        }
                    }
                }
                // Each returned channel that is unique is marked new.
                for (int i = 0, c = 0, count = channels.size(); i < count; ++i) {
                    Channel channel = channels.get(i);
                    if (callback.owner.owner.isUniqueChannel(channel)) {
                        HipuApplication.getInstance().addNewChannel(channel.channelId);
                        ++c;
                    }
                    // Each channel is inserted at index i+4, capped at the list size. With 10
                    // locals, channels 0 and 1 go to positions 4 and 5; with 2 locals they are
                    // appended at 2 and 3.
                    locals.add(Math.min(i + 4, locals.size()), channel);
                }
            }
            callback.owner.owner.saveChannels(locals);
        } else if (callback.owner.owner.callback != null) {
            callback.owner.owner.callback.onComplete();
        }
    }
}
