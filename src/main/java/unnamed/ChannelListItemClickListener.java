/*
 * Handles taps on the editor's channel grid. In edit mode a tap unsubscribes the channel;
 * otherwise it switches the activity to that channel and logs an analytics event carrying the
 * channel name.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

@NBSInstrumented
public class ChannelListItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChannelListEditActivity activity;

    public ChannelListItemClickListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Channel channel = GroupChannelListEditActivity.getChannelAdapter(activity).getItem(position);

        // A position with no channel ends the handler early; the exit hook is called here because
        // the return skips the one at the end.
        if (channel == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (GroupChannelListEditActivity.isEditMode(activity)) {
            GroupChannelListEditActivity.setChannelSubscribed(activity, channel, false);
        } else {
            String actionChannelId = channel.channelId;
            if (TextUtils.isEmpty(actionChannelId)) {
                // 没有频道id时用fromId跳转到频道
                actionChannelId = channel.fromId;
            }
            // channelId is checked first, so fromId is passed only when channelId is empty.
            GroupChannelListEditActivity.switchToChannel(activity, actionChannelId);

            AnalyticsHelper.trackEventPair(activity, "chnEdtClick", "chnEdit", channel.name);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
