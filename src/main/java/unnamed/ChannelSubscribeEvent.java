package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a channel was subscribed (subscribed true) or unsubscribed, so that every view
 * showing the channel can update its button.
 */
public class ChannelSubscribeEvent implements IBaseEvent {
    private final String channelId;
    private final String channelName;
    private final boolean subscribed;

    public ChannelSubscribeEvent(String channelId, String channelName, boolean subscribed) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.subscribed = subscribed;
    }

    public String getId() {
        return channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** The subscription the event reports went through. */
    public boolean isSuccess() {
        return subscribed;
    }
}
