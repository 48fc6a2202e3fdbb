package unnamed;

/**
 * A channel of an editor's topic; editorTopic stays set until the list is scrolled or tapped.
 */
public class EditorTopicChannel extends DefaultNewsList {
    public boolean editorTopic = true;

    public EditorTopicChannel(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }
}
