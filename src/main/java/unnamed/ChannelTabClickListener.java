/*
 * Handles taps on the channel tab strip. It reports the click to analytics and treats a tap on the
 * tab that is already showing as a refresh request. A pending event id is created first, then the
 * channel is looked up in the adapter by position; a position with no channel does nothing
 * further. Which report is sent depends on the channel id and on whether the fragment has a
 * channel name.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

class ChannelTabClickListener implements PagerSlidingTabStrip.OnTabClickListener {
    final BaseChannelFragment fragment;

    ChannelTabClickListener(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int position) {
        SearchActionTracker.getInstance().createPendingEventId();
        Channel channel = this.fragment.adapter.getChannel(position);
        if (channel != null) {
            // Records the fragment's own channel id and name as the source of the click.
            NewsItem2 newsItem2 = new NewsItem2();
            newsItem2.sourceChannelId = this.fragment.channelId;
            newsItem2.sourceChannelName = this.fragment.channelName;
            // This special id sends a channel-group click action instead of a channel-click
            // report.
            if ("-997".equals(channel.channelId)) {
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNELGROUP).setPage(Page.NavibarHomeActivity).setCard(Card.top_channel_list).send();
            } else if (TextUtils.isEmpty(this.fragment.channelName)) {
                ChannelGroup3 group = ChannelManager.getInstance().getGroup(this.fragment.channelId);
                ContentValues event_params = new ContentValues();
                event_params.put("group_name", (group == null || TextUtils.isEmpty(group.name)) ? "" : group.name);
                EventReporter.reportChannelClick(123, 0, channel, newsItem2, null, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, event_params);
            } else {
                EventReporter.reportChannelClick(17, 52, channel, newsItem2, null, null, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, null);
            }
            AnalyticsHelper.trackEvent(this.fragment.getActivity(), "navi_click_channel");
            // Re-tapping the current tab sends a query-channel action with the channel's ids, name
            // and group, then calls refreshPage(false). Tapping any other tab only reports.
            if (position == this.fragment.pager.getCurrentItem()) {
                new ActionReporter.ActionBuilder(ActionMethod.QUERY_CHANNEL).setPage(Page.NavibarHomeActivity).setActionId("refresh_clickchannel")
                        .setChannelFromId(channel.fromId).setChannelId(channel.channelId).setChannelName(channel.name)
                        .setGroupId(CommonBusinessModule.getInstance().groupId).send();
                this.fragment.refreshPage(false);
            }
        }
    }
}
