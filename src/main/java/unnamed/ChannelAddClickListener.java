/*
 * Handles the add or book button on a channel row. It subscribes once per channel, updates the
 * button at once, then reports the action and analytics. The Channel comes from the button tag set
 * in ChannelSearchAdapter.getView, which also resets channel.selected from the activity's booked
 * state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

@NBSInstrumented
public class ChannelAddClickListener implements View.OnClickListener {
    final CategoryChannelListActivity activity;

    public ChannelAddClickListener(CategoryChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Channel channel = (Channel) view.getTag();
        TextView textView = (TextView) view;
        // A channel that is already selected is ignored, so repeated taps don't send duplicate
        // subscribe requests.
        if (channel.selected) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The flag and button change before the server replies. ChannelAddResultCallback receives
        // the outcome, together with whether the channel is a media channel.
        channel.selected = true;
        CategoryChannelListActivity.updateBookButton(this.activity, textView, true, Channel.isMediaChannel(channel));
        boolean isMediaChannel = Channel.isMediaChannel(channel);
        // The visible channel count of the current source group is sent along with the group id
        // and the source tag "category_list".
        ChannelManager.getInstance().reportChannelAction(this.activity.currentGroupId, channel, "category_list", ChannelManager.getInstance().getVisibleCount(this.activity.currentGroupFromId), new ChannelAddResultCallback(this, isMediaChannel));
        String[] visibleChannelIds = new String[5];
        if (CategoryChannelListActivity.getChannels(this.activity) != null && CategoryChannelListActivity.getChannels(this.activity).size() > 0) {
            for (int firstVisiblePosition = CategoryChannelListActivity.getChannelListView(this.activity).getFirstVisiblePosition(); firstVisiblePosition < CategoryChannelListActivity.getChannels(this.activity).size() && firstVisiblePosition < 5; firstVisiblePosition++) {
                visibleChannelIds[firstVisiblePosition] = CategoryChannelListActivity.getChannels(this.activity).get(firstVisiblePosition).channelId;
            }
        }
        // NewsItem2 is only a carrier for the group ids of the reported click event.
        NewsItem2 newsItem2 = new NewsItem2();
        newsItem2.groupId = this.activity.currentGroupId;
        newsItem2.groupFromId = this.activity.currentGroupFromId;
        EventReporter.reportChannelItemClick(this.activity.getPageEnumId(), 0, channel, newsItem2, null, null, null);
        AnalyticsHelper.trackEventPair(this.activity, "createChannel", "actionSrc", this.activity.getPageName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
