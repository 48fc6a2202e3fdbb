package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when something in one channel changed; lists react only to their own channel.
 */
public class ChannelEvent implements IBaseEvent {
    private final String channelId;

    public ChannelEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
