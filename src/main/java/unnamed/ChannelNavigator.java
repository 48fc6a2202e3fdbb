package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.ui.lists.ContentListActivity;

/**
 * Opens a channel's news list once the user subscribed to or created it, and tells the cards
 * whether a channel or media account is followed.
 */
public class ChannelNavigator {

    /** The source type with which a channel's list is opened from a card or a search. */
    private static final int SOURCE_TYPE_CHANNEL = 1;

    public static void open(Activity activity, Channel channel, String from) {
        if (activity == null || channel == null) {
            return;
        }
        ContentListActivity.launch(activity, channel, SOURCE_TYPE_CHANNEL);
    }

    public static void openChannel(Activity activity, Channel channel, String from) {
        open(activity, channel, from);
    }

    /** A channel page that booked another channel than its own opens that one. */
    public static void onChannelBooked(ContentListActivity activity, Channel channel, String from) {
        if (activity == null || channel == null) {
            return;
        }
        if (activity.channel == null || !TextUtils.equals(activity.channel.channelId, channel.channelId)) {
            open(activity, channel, from);
        }
    }

    public static boolean isSubscribed(Channel channel, boolean fromCard) {
        return ChannelManager.getInstance().isChannelSubscribed(channel);
    }

    public static boolean isFollowed(Channel channel, boolean fromCard) {
        return isSubscribed(channel, fromCard);
    }
}
