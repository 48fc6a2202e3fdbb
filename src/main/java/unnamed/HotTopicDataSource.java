package unnamed;

/**
 * The list of an editor's hot topic; clicked is set once its card has been tapped.
 */
public class HotTopicDataSource extends DefaultNewsList {
    public boolean clicked = false;

    public HotTopicDataSource(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }
}
