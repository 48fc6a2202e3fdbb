package unnamed;

public class ChannelSubscribedEvent extends ChannelEvent {
    public ChannelSubscribedEvent(String channelId) {
        super(channelId);
    }
}
