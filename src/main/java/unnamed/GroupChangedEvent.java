package unnamed;

/**
 * Its channel id is the id of the group that changed.
 */
public class GroupChangedEvent extends ChannelEvent {
    public GroupChangedEvent(String groupId) {
        super(groupId);
    }
}
