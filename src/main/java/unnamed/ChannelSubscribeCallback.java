/*
 * Receives the result of a subscribe request started by ChannelSubscribeClickListener and clears
 * the holder's in-flight flag. On status 0 with a channel, it opens that channel unless the bound
 * item is already marked selected.
 */
package unnamed;

import android.app.Activity;

class ChannelSubscribeCallback implements ChannelManager.ActionCallback {
    final ChannelSubscribeClickListener parent;

    ChannelSubscribeCallback(ChannelSubscribeClickListener holder) {
        parent = holder;
    }

    @Override
    public void onAction(int status, final Channel channel) {
        parent.holder.subscribed = false;
        if (status == 0 && channel != null && !parent.holder.channel.selected) {
            if (parent.holder.activity instanceof Activity) {
                ChannelNavigator.openChannel(parent.holder.activity, channel, null);
            }
        }
    }
}
