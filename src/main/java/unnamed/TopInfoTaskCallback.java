/*
 * Completion handler for the top bar's channel task. If both results succeed, it stores the
 * channels, drops null or unnamed entries, copies the hint step and shimmer flag, then restarts
 * hint rotation. On failure or cancel it changes nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.navibar.TopInfoBar;

import java.util.Iterator;

public class TopInfoTaskCallback
        implements TaskListener
{
    final TopInfoBar bar;

    public TopInfoTaskCallback(final TopInfoBar bar) {
        this.bar = bar;
    }

    public void onCancel() {
    }

    public void onTaskFinished(final Task task) {
        final ChannelAddMessage channelAddMessage = (ChannelAddMessage)task;
        if (channelAddMessage.getResult().isSuccess() && channelAddMessage.getApiResult().isSuccess()) {
            TopInfoBar.setChannels(this.bar, channelAddMessage.getChannels());
            // Removal goes through the iterator, which avoids the concurrent-modification
            // exception that a for-each loop would throw.
            final Iterator iterator = TopInfoBar.getChannels(this.bar).iterator();
            while (iterator.hasNext()) {
                final Channel channel = (Channel)iterator.next();
                if (channel == null || TextUtils.isEmpty(channel.name)) {
                    iterator.remove();
                }
            }
            TopInfoBar.setHintCount(this.bar, channelAddMessage.getHintStep());
            TopInfoBar.setShimmerEnabled(this.bar, channelAddMessage.isShimmerEnabled());
            // Message 1 cancels pending rotation before message 2 resets it and reschedules, so
            // only one rotation chain runs.
            TopInfoBar.getHintHandler(this.bar).sendEmptyMessage(1);
            TopInfoBar.getHintHandler(this.bar).sendEmptyMessage(2);
        }
    }
}
