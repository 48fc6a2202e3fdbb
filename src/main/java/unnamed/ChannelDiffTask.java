/*
 * Runs on a daemon thread to compare the page's answers with the filtered local channels and send
 * one edit. Local channels whose fromId matches the link of an unselected answer are queued for
 * removal. Each selected answer becomes a new channel carrying only its name.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class ChannelDiffTask implements Runnable {
    final ChannelAnswerPage owner;

    ChannelDiffTask(ChannelAnswerPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<Channel> localChannels = ChannelManager.getInstance().getFilteredChannels(owner.channelKey);
        // When the group is not found, or there are neither local channels nor answers, no edit
        // is sent and nothing on this path reaches the page callback.
        if (localChannels != null && (!localChannels.isEmpty() || !owner.answers.isEmpty())) {
            List<Channel> reduceChannels = new ArrayList<>();
            List<Channel> channels = new ArrayList<>();
            for (int i = 0; i < owner.answers.size(); ++i) {
                ItemInfo answer = owner.answers.get(i);
                for (int j = 0; j < localChannels.size(); j++) {
                    // Null entries and entries without a fromId are never queued for removal.
                    if (localChannels.get(j) != null && !TextUtils.isEmpty(localChannels.get(j).fromId)) {
                        // For example, an unselected answer linked to "c6" and a local channel
                        // with fromId "c6" queue that channel for removal.
                        if(localChannels.get(j).fromId.equals(owner.answers.get(i).getLink()) && !answer.isSelected()) {
                            reduceChannels.add(localChannels.get(j));
                        }
                    }

                }

                if (answer.isSelected()) {
                    Channel c = new Channel();
                    c.name = answer.getSummary();
                    channels.add(c);
                }
            }

            ChannelEditTask task = new ChannelEditTask(new ChannelSyncCallback(this));
            // When the task finishes, ChannelSyncCallback receives it.
            task.buildBody(channels, reduceChannels,"homeChnListEdit",owner.channelKey);
            task.execute();
        }
    }
}
