package unnamed;

/** Posted on the event bus when adding a group from a web page has ended, well or not. */
public class GroupInstallFinishEvent {
    public final String groupId;
    public final boolean success;

    public GroupInstallFinishEvent(String groupId, boolean success) {
        this.groupId = groupId;
        this.success = success;
    }
}
