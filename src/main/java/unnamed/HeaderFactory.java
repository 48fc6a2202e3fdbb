package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.lists.ContentListActivity;

/**
 * Creates Channel Header Object
 */
public class HeaderFactory {
    /**
     * Creates one Channel header object depends on Header type
     * @param activity - contains channel meta-data
     * @return Channel View Header Object
     */
    public static BookableChannelHeader createHeader(ContentListActivity activity) {
        // Returns null when the activity is null, showHeader is off, no branch matches, or
        // bindHeader() fails.
        BookableChannelHeader header = null;
        if (activity != null && (activity instanceof ContentListActivity) && activity.showHeader) {
            // A group with an empty type takes precedence over mode 16 and over media channels.
            if (activity.channelGroup != null && TextUtils.isEmpty(activity.channelGroup.type)) {
                header = new ChannelGroupHeader(activity.channelGroup, activity);
            }
            else if (activity.channelMode == 16) {
                header = new PushListHeader(activity);
            } else if (activity.channel != null && "media".equals(activity.channel.type)) {
                //if current channel is self-media channel, show separately with different UI
                header = new SelfMediaHeader(activity, activity.channel);
            } else {
                // Mode 4 copies groupName into the channel name, but no header is built.
                if (activity.channelMode == 4) {
                    activity.channel.name = activity.groupName;
                }
                return header;
            }
            if (!header.bindHeader()) {
                header = null;
            }
        }
        return header;
    }
}
