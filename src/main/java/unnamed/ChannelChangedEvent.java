package unnamed;

/**
 * Posted when the channel list of a group has been changed.
 */
public class ChannelChangedEvent extends ChannelEvent {
    public ChannelChangedEvent() {
        super(null);
    }
}
