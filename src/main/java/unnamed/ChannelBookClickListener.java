/*
 * Toggles one channel's subscription from the status button of its row. The Boolean in the
 * button's tag, set by ChannelListAdapter.getView, decides the direction. False adds the channel
 * to the activity's selection, flips the tag and the button's look, and sends an add report. True
 * removes the channel and flips back without a report. The trace engine calls bracket the whole
 * handler.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;

@NBSInstrumented
class ChannelBookClickListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final ChannelListAdapter.ChannelViewHolder holder;
    final Channel channel;

    ChannelBookClickListener(ChannelListAdapter adapter, ChannelListAdapter.ChannelViewHolder viewHolder, Channel channel) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The tag must hold a Boolean; getView sets it on every bind before this listener is
        // attached.
        if (!((Boolean) holder.status.getTag())) {
            adapter.addChannel(channel);
            holder.status.setTag(true);
            adapter.updateBookButton(holder.status, true);
            // The report names the channel list page, the channel's fromId and name, and the group
            // ids held by CommonBusinessModule.
            new ActionReporter.ActionBuilder(ActionMethod.A_chnEditAdd).setPage(Page.PageChannelList).setChannelFromId(channel.fromId).setChannelName(channel.name).setGroupFromId(CommonBusinessModule.getInstance().groupFromId).setGroupId(CommonBusinessModule.getInstance().groupId).send();
        } else {
            ChannelListAdapter.unselectChannel(adapter, channel);
            holder.status.setTag(false);
            adapter.updateBookButton(holder.status, false);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
