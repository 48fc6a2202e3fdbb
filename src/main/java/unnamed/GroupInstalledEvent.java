package unnamed;

/** Posted on the event bus when a group (an app) has been added from a web page. */
public class GroupInstalledEvent {
    public final String groupId;
    public final String title;

    public GroupInstalledEvent(String groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }
}
