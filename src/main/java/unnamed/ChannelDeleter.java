/*
 * Unsubscribes one channel. execute acts only when activity and channel are set and the channel is
 * currently subscribed. It flags media channels, tells the listener it started and asks
 * ChannelManager to run the channel task with resultCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * 删除频道
 */
public class ChannelDeleter implements ChannelCallback {
    private HipuBaseAppCompatActivity activity;
    Channel channel;
    Listener listener;
    /**
     * Set to true for media channels and never cleared, so a reused instance keeps it true.
     */
    boolean isWemedia = false;

    private ChannelManager.StatusCallback resultCallback = new ChannelDeleterStatusCallback(this);

    public ChannelDeleter(HipuBaseAppCompatActivity activity, Channel ch, Listener listener) {
        this.activity = activity;
        this.channel = ch;
        this.listener = listener;
    }

    @Override
    public void execute() {
        if (activity != null && channel != null
                && ChannelManager.getInstance().isChannelSubscribed(channel)) {

            if (Channel.isMediaChannel(channel)) {
                isWemedia = true;
            }

            if (listener != null) {
                listener.onStart();
            }

            // Keeps a non-empty current group id and falls back to the module default only when it
            // is empty or null, since TextUtils.isEmpty treats null as empty.
            activity.currentGroupId = TextUtils.isEmpty(activity.currentGroupId)
                    ? CommonBusinessModule.getInstance().defaultGroupId : activity.currentGroupId;
            ChannelManager.getInstance().runChannelTask(activity.currentGroupId, channel,
                    resultCallback);
        }
    }
}
