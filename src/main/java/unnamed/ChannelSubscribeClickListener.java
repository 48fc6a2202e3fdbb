/*
 * Handles the subscribe button of a channel row. Offline taps show a toast, and taps made while a
 * request is pending are ignored through the holder's subscribed flag. A channel that is already
 * subscribed only gets its button refreshed. Otherwise the flag is set, and a subscribe action is
 * reported through ChannelManager with a ChannelSubscribeCallback, which clears the flag when it
 * runs. A createChannel event is then tracked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
class ChannelSubscribeClickListener implements View.OnClickListener {
    final ChannelViewHolder holder;

    ChannelSubscribeClickListener(final ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(HipuApplication.getInstanceApplication().getString(R.string.network_disconnected), false);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The subscribed flag means a request is pending, not that the channel is subscribed. It
        // blocks repeated taps until the callback resets it.
        if (holder.subscribed) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        boolean is_subscribe = holder.channel.selected ||
                ChannelManager.getInstance().isSubscribedCard(holder.channel);

        // When the channel is already subscribed, locally or per ChannelManager, only the
        // button is refreshed and no request is sent.
        if (is_subscribe) {
            if (!holder.channel.selected) {
                holder.channel.selected = true;
            }
            holder.refreshSubscribeState();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        Channel channel = holder.channel.toChannel();
        Context context = v.getContext();
        String currentGroupId;

        // The group id comes from the hosting NewsActivity when there is one and otherwise falls
        // back to the client id. The same id also selects which visible count is sent.
        if (context instanceof NewsActivity) {
            currentGroupId = ((NewsActivity) context).currentGroupId;
        } else {
            currentGroupId = CommonBusinessModule.getInstance().clientId;
        }

        // The flag is set before the request, so a second tap made before the callback returns
        // exits early.
        holder.subscribed = true;
        ChannelManager.getInstance().reportChannelAction(
                currentGroupId,
                channel,
                holder.activity.mActionSrc,
                ChannelManager.getInstance().getVisibleCount(currentGroupId),
                new ChannelSubscribeCallback(this));
        holder.reportCreateChannel("docRelatedChannels");
        NBSEventTraceEngine.onClickEventExit();
    }
}
