package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

import org.greenrobot.eventbus.EventBus;

public class SearchResultCreateCallback implements ChannelManager.ActionCallback {
    final SearchResultPageActivity activity;

    public SearchResultCreateCallback(SearchResultPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onAction(int statusCode, Channel channel) {
        if (statusCode == 0) {
            if (channel != null) {
                // Only page type 26 sends the widget log, the event report and the analytics
                // event, and each uses the page's channel and keyword rather than the returned
                // channel.
                if (activity.pageType == 26) {
                    RealtimeLogRequest request = new RealtimeLogRequest(null);
                    request.reportWemediaWidget(activity.channel.channelId, activity.keyword,
                            activity.channel.name);
                    request.send();
                    EventReporter.reportEvent(activity.getPageEnumId(),
                            activity.channel,
                            activity.keyword,
                            DateUtil.currentTime());
                    AnalyticsHelper.trackEvent(activity, "SubscribePushChannel");
                }
                // A non-empty returned id is copied to the page channel, and shareId is filled
                // only when the page has none. pageType then becomes 1, so a repeated callback
                // skips the type-26 reports.
                if (!TextUtils.isEmpty(channel.channelId)) {
                    activity.channel.channelId = channel.channelId;
                    if (activity.channel.shareId == null && channel.shareId != null) {
                        activity.channel.shareId = channel.shareId;
                    }
                    activity.pageType = 1;
                    EventBus.getDefault().post(new ChannelSubscribeEvent(channel.channelId, channel.name, true));
                }
                // The channel is opened even when its id is empty.
                ChannelNavigator.openChannel(activity, channel, null);
            }
        } else if (statusCode > 699) {
            ToastUtil.showErrorCode(statusCode);
        } else {
            ToastUtil.show(R.string.create_channel_failed, false);
        }
    }
}
