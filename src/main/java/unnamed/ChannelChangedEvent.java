package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the channel list of a group has been changed.
 */
public class ChannelChangedEvent implements IBaseEvent {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
