/*
 * Handles taps on a channel's remove control in the adapter's grid. It reads the channel and its
 * grid item from tags on the clicked view and refuses the removal with a toast in two guarded
 * cases. Otherwise it marks the view and starts the adapter's animated removal. The click trace
 * opened on entry is closed before each normal return.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

@NBSInstrumented
class ChannelToggleClickListener implements View.OnClickListener {
    final ChannelGridAdapter host;

    ChannelToggleClickListener(ChannelGridAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a grid there is no position to check, so the tap is ignored.
        if (host.gridView == null) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            final Channel newChannel = (Channel) v.getTag(R.id.channelName);
            if (Channel.isChannel994(newChannel)) {
                List<Channel> list = ChannelManager.getInstance().getSpecialChannels("g181");
                // If the special-channel list for that key is non-empty, removing this channel is
                // blocked and the user is asked to clear that content first.
                if (list != null && list.size() != 0) {
                    ToastUtil.show("请先取消关注一点号下所有内容", false);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            try {
                final View gridItem = (View) v.getTag(R.id.channel_item);
                // The view's plain tag acts as a one-shot flag: once it is TRUE, more taps during
                // the animation don't start a second removal.
                final Boolean hasDel = (Boolean) v.getTag();
                // An item at position 1 when the adapter holds only two entries is refused,
                // because the toast requires at least one channel to stay.
                if (host.gridView.getPositionForView(gridItem) == 1 && host.getCount() == 2) {
                    ToastUtil.show(R.string.group_choose_at_least_one_channel, false);
                } else if (hasDel == null || !hasDel) {
                    v.setTag(Boolean.TRUE);
                    host.animateRemove(newChannel, gridItem, v);
                }
            } catch (Exception e) {
            }
            // Errors thrown inside the try are swallowed, so control still reaches this trace
            // exit.
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
