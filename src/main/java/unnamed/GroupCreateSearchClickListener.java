package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.interest.SearchChannelForInterestActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Opens the search screen for the group. With a null or empty selection it launches with no
 * arguments. Otherwise each selected channel is converted to a ChannelEntry, keeping the same
 * order, and the list is passed along.
 */
@NBSInstrumented
public class GroupCreateSearchClickListener
        implements View.OnClickListener {
    final GroupCreateActivity activity;

    public GroupCreateSearchClickListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<Channel> selectedChannels = GroupCreateActivity.getSearchAdapter(activity).getSelectedChannels();
        if (selectedChannels == null || selectedChannels.size() <= 0) {
            SearchChannelForInterestActivity.launchForGroup(activity);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            ArrayList<ChannelEntry> lists = new ArrayList<>(selectedChannels.size());
            Iterator<Channel> channelInfoIterator = selectedChannels.iterator();
            while (channelInfoIterator.hasNext()) {
                lists.add(ChannelEntry.fromChannelInfo(channelInfoIterator.next()));
            }
            SearchChannelForInterestActivity.launchForGroup(activity, lists);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
