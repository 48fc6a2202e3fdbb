/*
 * Handles the result of a channel-booking request made from a content list activity. When the
 * status is 0 and a channel comes back, it marks the book button as ordered, takes the server's
 * channel id and share id, broadcasts a subscribe event and hands the channel to the navigator.
 * Any other status restores the button and shows an error toast. When the status is 0 but the
 * response is null, nothing changes.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback for the result of booking a channel.
 */
public class ChannelCreateCallback implements ChannelManager.ActionCallback {
    /**
     * The activity whose book button, channel and channelMode fields this callback reads and
     * rewrites.
     */
    final ContentListActivity activity;

    public ChannelCreateCallback(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int status, Channel response) {
        if (status == 0) {
            if (response != null) {
                activity.setBookButtonToOrdered(); //success

                // This runs before channelMode is set to 1 below, so the logging and reporting
                // happen only on the first result seen in mode 26.
                if (activity.channelMode == 26){ //Push Channel
                    RealtimeLogRequest action = new RealtimeLogRequest(null);
                    action.setChannelInfo(activity.channel.channelId, activity.sourceId, activity.channel.name);

                    action.dispatch();
                    EventReporter.reportChannelEvent(activity.getPageEnumId(), 0,
                            activity.channel, null, null, activity.sourceId, null);
                    AnalyticsHelper.trackEvent(activity, "SubscribePushChannel");
                }
                // The id is adopted only when the response carries a non-empty one, and an
                // existing shareId is never overwritten.
                if (!TextUtils.isEmpty(response.channelId)) {
                    activity.channel.channelId = response.channelId;
                    if (activity.channel.shareId == null && response.shareId != null) {
                        activity.channel.shareId = response.shareId;
                    }
                    activity.channelMode = 1;
                    EventBus.getDefault().post(new ChannelSubscribeEvent(response.channelId, response.name, true));
                }
                ChannelNavigator.onChannelBooked(activity, response, null);
            }
        } else { //failed
            activity.resetBookButton();
            // Statuses of 700 and above show their own code, so 703 goes to showErrorCode while
            // 404 shows the generic failure text.
            if (status > 699) {
                ToastUtil.showErrorCode(status);
            } else {
                ToastUtil.show(R.string.create_channel_failed,false);
            }
        }
    }
}
