/*
 * Handles a tap on a channel row. When the device is offline it shows the network-disconnected
 * toast, and when the bound channel is null or has an empty id it does nothing. Otherwise it asks
 * the holder to open the channel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

@NBSInstrumented
class ChannelClickListener implements View.OnClickListener {
    final ChannelViewHolder holder;

    ChannelClickListener(final ChannelViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(final View v) {
        // Each return path calls onClickEventExit, which pairs with this enter call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(HipuApplication.getInstanceApplication().getString(R.string.network_disconnected), false);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (null == holder.channel || TextUtils.isEmpty(holder.channel.id)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        holder.openChannel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
