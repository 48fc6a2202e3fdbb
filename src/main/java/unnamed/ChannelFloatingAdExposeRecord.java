package unnamed;

/** When a channel last showed a floating ad group, in milliseconds; a row of its greendao table. */
public class ChannelFloatingAdExposeRecord {
    private Long id;
    private String channelId;
    private String groupId;
    private long exposeTime;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getExposeTime() {
        return exposeTime;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }
}
