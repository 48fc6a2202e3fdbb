/*
 * Handles taps in the recommend grid of the group channel editor. The last position builds a
 * ChannelGroup3 with the current group's id, source id and name, plus every listed channel that
 * has a non-empty fromId, reports it and opens the group editor with it. Any other position
 * subscribes the picked channel, reports it, inserts it into the channel adapter, marks it new in
 * the application and refreshes both grids.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.explore.EditAppGroupActivity;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddChannelItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChannelListEditActivity activity;

    public AddChannelItemClickListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Only the last position (getCount() - 1) builds a group: with five recommend items,
        // position 4 comes here and positions 0 to 3 go to the single-channel branch.
        if (position == GroupChannelListEditActivity.getRecommendAdapter(activity).getCount() - 1) {
            // 添加频道组
            ChannelGroup3 group = ChannelManager.getInstance().getGroup(activity.currentGroupId);

            // The group lookup is needed only for its name; when it fails the handler returns,
            // calling the exit hook itself because the return skips the one at the end.
            if (group == null) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }

            ChannelGroup3 brandNewGroup = new ChannelGroup3();
            brandNewGroup.groupId = activity.currentGroupId;
            brandNewGroup.fromId = activity.currentGroupFromId;
            ContentValues cv = new ContentValues();
            cv.put("groupId", brandNewGroup.groupId);
            cv.put("groupFromId", brandNewGroup.fromId);

            EventReporter.reportGroup(3056,
                    CommonBusinessModule.getInstance().reportSource, CommonBusinessModule.getInstance().reportSubSource);
            AnalyticsHelper.trackEvent(activity, "AppGroupAddChannel");

            List<Channel> listSrc = new ArrayList<>();
            List<Channel> listDes = GroupChannelListEditActivity.getChannelAdapter(activity).getItems();
            // Channels are taken from the channel adapter in order, skipping nulls and those with
            // an empty fromId: from A, null and C, where C has no fromId, only A is kept.
            for (int i = 0; i < listDes.size(); i++) {
                Channel c = listDes.get(i);
                if (c != null && !TextUtils.isEmpty(c.fromId)) {
                    listSrc.add(c);
                }
            }


            // Clearing first makes the group hold exactly the filtered list.
            brandNewGroup.channels.clear();
            brandNewGroup.channels.addAll(listSrc);

            // 复用EditAppGroupActivity
            brandNewGroup.name = group.name;
            EditAppGroupActivity.launchForEditAppGroup(activity, brandNewGroup,
                    1);
        } else {
            // 添加单个频道
            Channel channel = GroupChannelListEditActivity.getRecommendAdapter(activity).getChannel(position);

            GroupChannelListEditActivity.setChannelSubscribed(activity, channel, true);
            NewsItem2 card = new NewsItem2();
            card.groupId = activity.currentGroupId;
            card.groupFromId = activity.currentGroupFromId;

            EventReporter.reportChannelOnPage(3051,
                    activity.getPageEnumId(), channel, CommonBusinessModule.getInstance().reportSource,
                    CommonBusinessModule.getInstance().reportSubSource);

            AnalyticsHelper.trackEventPair(activity, "chnEditAdd", "chnEdit", channel.name);

            // addChannel places the channel after the pinned ones, and addNewChannel marks its id
            // so the adapter's isChannelNew check can show a red dot for it.
            GroupChannelListEditActivity.getChannelAdapter(activity).addChannel(channel);
            HipuApplication.getInstance().addNewChannel(channel.channelId);

            // 刷新下
            GroupChannelListEditActivity.getChannelAdapter(activity).notifyDataSetChanged();
            GroupChannelListEditActivity.getRecommendAdapter(activity).notifyDataSetChanged();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
