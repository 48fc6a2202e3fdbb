package unnamed;

public class ItemUpdateEvent extends ChannelEvent {
    private final String docId;
    private final int channelType;

    public ItemUpdateEvent(String channelId, int channelType, String docId) {
        super(channelId);
        this.channelType = channelType;
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public int getChannelType() {
        return channelType;
    }
}
