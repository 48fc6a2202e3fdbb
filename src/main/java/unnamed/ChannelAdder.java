/*
 * Subscribes one channel. execute acts only when activity and channel are set and the channel is
 * not yet subscribed. It tells the listener it started, resets the activity's current group to the
 * module defaults and asks ChannelManager to report the add. The result arrives through
 * ChannelAddCallback, which forwards it to resultHandler.
 */
package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class ChannelAdder implements ChannelCallback {
    HipuBaseAppCompatActivity activity;
    Channel channel;
    /**
     * Package-visible, like activity, channel and listener, because ChannelAddResultHandler reads
     * them through its owner reference.
     */
    ChannelManager.ActionCallback resultHandler = new ChannelAddResultHandler(this);
    Listener listener;

    public ChannelAdder(HipuBaseAppCompatActivity activity, Channel ch, Listener listener) {
        this.activity = activity;
        this.channel = ch;
        this.listener = listener;
    }

    @Override
    public void execute() {
        if (activity != null && channel != null
                && !ChannelManager.getInstance().isChannelSubscribed(channel)) {

            if (listener != null) {
                listener.onStart();
            }
            // Unlike ChannelDeleter, this overwrites any current group id instead of keeping a
            // non-empty one.
            activity.currentGroupId = CommonBusinessModule.getInstance().defaultGroupId;
            activity.currentGroupFromId = CommonBusinessModule.getInstance().defaultGroupFromId;
            ChannelManager.getInstance().reportChannelAction(activity.currentGroupId, channel,
                    "channel_news_list",
                    ChannelManager.getInstance().getVisibleCount(activity.currentGroupFromId),
                    new ChannelAddCallback(this));
        }
    }
}
