package unnamed;

/**
 * The news of the fixed channel "-998", loaded like any channel's.
 */
public class FixedChannelNewsList extends DefaultNewsList {
    public FixedChannelNewsList(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }

    @Override
    public int getListType() {
        return 5;
    }
}
