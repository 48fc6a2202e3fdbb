/*
 * Describes a media source parsed from JSON and converts it into a Channel for feed use.
 */
package unnamed;

import org.json.JSONObject;

public class WeMediaInfo implements ToolbarData {

    public String itemId;
    public String sourceId;
    public String channelId;
    public String picUrl;
    public String mediaName;
    public String mediaSummary;
    public String slogan;
    public String mediaDomain;
    public String itemType;
    public int sourceType;
    public boolean subscribed;
    public boolean canReward;
    public int plusVersion = 0;

    /**
     * Copies the identity and display fields into a new Channel: sourceId becomes fromId and
     * plusVersion becomes plusV. The slogan, domain, sourceType, subscribed and canReward fields
     * are not carried over.
     */
    public Channel toFeedItem() {
        Channel channel =new Channel();

        channel.channelId = channelId;
        channel.fromId = sourceId;
        channel.name = mediaName;
        channel.image = this.picUrl;
        channel.summary = mediaSummary;
        channel.type = itemType;
        channel.plusV = plusVersion;

        return channel;
    }

    /**
     * Returns null for a null object. Absent keys give optString's empty string, optInt's 0 or
     * optBoolean's false, and plus_v defaults to 0 explicitly. subscribed is never read from the
     * JSON, so it stays false.
     */
    public static WeMediaInfo fromJson(JSONObject obj) {

        if (obj == null) {
            return null;
        }

        WeMediaInfo info = new WeMediaInfo();
        info.itemId = obj.optString("id");
        info.sourceId = obj.optString("fromId");
        info.channelId = obj.optString("channel_id");
        info.picUrl = obj.optString("media_pic");
        info.mediaName = obj.optString("media_name");
        info.mediaSummary = obj.optString("media_summary");
        info.mediaDomain = obj.optString("media_domain");
        info.slogan = obj.optString("slogan");
        info.sourceType = obj.optInt("source_type");
        info.itemType = obj.optString("type");
        info.canReward = obj.optBoolean("can_reward");
        info.plusVersion = obj.optInt("plus_v", 0);
        return info;
    }
}
