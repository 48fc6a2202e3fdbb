/*
 * Describes one channel group from the channel configuration JSON: its type string, ids, display
 * fields and an ordered list of Channel objects. parseGroup reads a full group including its
 * channels, parseGroupSimple reads only the group fields, and toJson writes a subset of the fields
 * back out. The other methods edit or compare the channel list, matching channels by channelId or
 * fromId, and getNewChannels finds remote channels absent from this group.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup3 implements Serializable {

    public String groupId;
    public static String PRIMARY_GROUP_CODE = "g231";
    public static String SECONDARY_GROUP_CODE = "g184";

    public static String DEFAULT_GROUP_CODE="gxxx";
    /**
     * Type of the groups that GroupNoIconFragment shows: no nav bar icon and no search.
     */
    public static final String TYPE_NO_ICON = "groupext2";
    public String name;

    public String bookCount;
    public String summary;
    // 只在 groupext3 类型的分组中解析
    public String fakeChannelType;

    public String source;
    public String meta;
    public String extra;

    /**
     * Kept in parsed order, and toJson writes the channels in that same order.
     */
    public final ArrayList<Channel> channels = new ArrayList<Channel>(5);
    public final ArrayList<ChannelGroup3> childGroups = new ArrayList<ChannelGroup3>();

    public String titleIcon;
    public String impId;
    public String fromId;
    public String shareId;
    public String image;

    public String iconRefresh;
    public String icon;
    public String iconHighlight;

    /**
     * parseGroup always stores it with a leading '#', while parseGroupSimple stores the raw value.
     */
    public String bgColor = "";

    public String groupKind = "";

    public boolean docBookable = true;

    public boolean visible = true;

    /**
     * Holds one of the type strings the parse methods recognise; unknown or missing types become
     * "group", which isGroup tests for.
     */
    public String type = "group";

    public ChannelGroup3() {
        super();
        // Every instance starts with groupKind "group", and both parse methods set it again to the
        // same value.
        groupKind = "group";
    }

    /**
     * Clamps only an index past the end, which appends: with 3 channels, index 7 inserts at 3. A
     * negative index is not clamped, so ArrayList.add throws IndexOutOfBoundsException.
     */
    public void insertChannel(int index, Channel channel) {
        int insertIndex = (channels.size() < index) ? channels.size() : index;
        channels.add(insertIndex, channel);
    }

    public void addChannel(Channel channel) {
        channels.add(channel);
    }

    public void insertChannels(int index, List<Channel> channelList) {
        if (channelList != null) {
            // Unlike insertChannel, both a negative index and one past the end append the whole
            // list; a null list is ignored.
            int insertIndex = (index < 0 || index > channels.size()) ? channels.size() : index;
            channels.addAll(insertIndex, channelList);
        }
    }

    /**
     * Parsing regular configure group.
     */
    public static ChannelGroup3 parseGroup(JSONObject group) {
        // Returns null for a null input; otherwise a group is returned even when every key is
        // missing.
        ChannelGroup3 ac = null;
        if (group != null) {
            ac = new ChannelGroup3();

            // Types not listed here, and a missing "type", fall back to "group"; only groupext3
            // also reads "fakechannel_type".
            String typestr = group.optString("type");
            if (TextUtils.equals("groupext", typestr)) {
                ac.type = "groupext";
            } else if (TextUtils.equals("groupext2", typestr)) {
                ac.type = "groupext2";
            } else if (TextUtils.equals("groupext3", typestr)) {
                ac.fakeChannelType = group.optString("fakechannel_type");
                ac.type = "groupext3";
            } else if (TextUtils.equals("groupext4", typestr)) {
                ac.type = "groupext4";
            } else if (TextUtils.equals("groupurl", typestr)) {
                ac.type = "groupurl";
            } else if (TextUtils.equals("groupext5", typestr)) {
                ac.type = "groupext5";
            } else if (TextUtils.equals("group_fake", typestr)) {
                ac.type = "group_fake";
            } else {
                ac.type = "group";
            }
            ac.groupKind = "group";

            ac.groupId = group.optString("group_id");
            // Falls back to "channel_id" when "group_id" is missing or empty.
            if (TextUtils.isEmpty(ac.groupId)) {
                ac.groupId = group.optString("channel_id");
            }
            ac.name = group.optString("name");

            ac.bookCount = group.optString("bookcount", "");
            ac.summary = group.optString("summary", "");
            ac.source = group.optString("source", "");
            ac.meta = group.optString("meta", "");
            ac.docBookable = group.optBoolean("doc_bookable", true);
            ac.impId = group.optString("impid");
            ac.fromId = group.optString("fromId");
            ac.shareId = group.optString("share_id");
            ac.image = group.optString("image");

            String bgcolor = group.optString("bgcolor");
            // Adds the '#' prefix when absent: "ff0000" becomes "#ff0000", and a missing key, read
            // as "", becomes "#".
            ac.bgColor = (bgcolor.startsWith("#")) ? bgcolor : ("#" + bgcolor);

            ac.titleIcon = group.optString("title_icon");

            JSONArray jarrayChannel = group.optJSONArray("channels");
            if (jarrayChannel != null) {
                for (int j = 0; j < jarrayChannel.length(); j++) {
                    JSONObject jobjectChannel = jarrayChannel.optJSONObject(j);
                    // Elements that are not JSON objects are skipped.
                    if (jobjectChannel == null) {
                        continue;
                    }
                    Channel channel = Channel.fromJson(jobjectChannel);
                    // For channels passing one of these Channel checks, the sub-channels parsed
                    // from the same JSON are added first and the channel itself after them.
                    if (Channel.isChannel994(channel) || Channel.hasSystemId(channel)
                            || Channel.isChannel993(channel)) {
                        List<Channel> subList = Channel.parseSubChannels(jobjectChannel);
                        ac.channels.addAll(subList);
                    }

                    ac.channels.add(channel);
                }
            }

            ac.icon = group.optString("icon");
            ac.iconHighlight = group.optString("icon_highlight");
            ac.iconRefresh = group.optString("icon_refresh");
        }
        return ac;
    }

    /**
     * Writes fewer keys than parseGroup reads: summary, doc_bookable, icon_refresh and
     * fakechannel_type are left out, so a group passed through toJson and parseGroup gets their
     * defaults. bgcolor keeps its '#', which parseGroup then leaves unchanged.
     */
    public JSONObject toJson(boolean subchannels) throws JSONException {
        final JSONObject jsonGroup = new JSONObject();
        jsonGroup.put("type", type);
        jsonGroup.put("group_id", groupId);
        jsonGroup.put("name", name);
        jsonGroup.put("bookcount", bookCount);
        jsonGroup.put("source", source);
        jsonGroup.put("meta", meta);
        jsonGroup.put("impid", impId);
        jsonGroup.put("fromId", fromId);
        jsonGroup.put("share_id", shareId);
        jsonGroup.put("image", image);
        jsonGroup.put("bgcolor", bgColor);
        jsonGroup.put("title_icon", titleIcon);
        jsonGroup.put("icon", icon);
        jsonGroup.put("icon_highlight", iconHighlight);

        // Channels are written only when asked for and the list is non-empty; null entries are
        // skipped.
        if (subchannels && !this.channels.isEmpty()) {
            final JSONArray jsonChannelList = new JSONArray();
            for (Channel channel : channels) {
                if (channel != null) {
                    jsonChannelList.put(channel.toJson());
                }
            }
            jsonGroup.put("channels", jsonChannelList);
        }

        return jsonGroup;
    }

    /**
     * 频道分组加载简单解析，不包含频道列表
     *
     * @param group json节点
     * @return 频道分组
     */
    public static ChannelGroup3 parseGroupSimple(JSONObject group) {
        // The group argument must not be null, since it is read without a check, unlike in
        // parseGroup.
        final ChannelGroup3 ac = new ChannelGroup3();
        // groupurl and group_fake are not recognised here and become "group", and no
        // fakechannel_type is read.
        final String typestr = group.optString("type");
        if (TextUtils.equals("groupext", typestr)) {
            ac.type = "groupext";
        } else if (TextUtils.equals("groupext2", typestr)) {
            ac.type = "groupext2";
        } else if (TextUtils.equals("groupext3", typestr)) {
            ac.type = "groupext3";
        } else if (TextUtils.equals("groupext4", typestr)) {
            ac.type = "groupext4";
        } else if (TextUtils.equals("groupext5", typestr)) {
            ac.type = "groupext5";
        } else {
            ac.type = "group";
        }
        ac.groupKind = "group";

        ac.groupId = group.optString("group_id");
        if (TextUtils.isEmpty(ac.groupId)) {
            ac.groupId = group.optString("channel_id");
        }
        ac.name = group.optString("name");

        ac.bookCount = group.optString("bookcount", "");
        ac.summary = group.optString("summary", "");
        ac.source = group.optString("source", "");
        ac.meta = group.optString("meta", "");
        ac.impId = group.optString("impid");
        ac.fromId = group.optString("fromId");
        ac.shareId = group.optString("share_id");
        ac.image = group.optString("image");

        // Kept as read, with no '#' added, unlike parseGroup.
        ac.bgColor = group.optString("bgcolor");

        // Read from "group_icon", while parseGroup and toJson use "title_icon".
        ac.titleIcon = group.optString("group_icon");

        ac.icon = group.optString("icon");
        ac.iconHighlight = group.optString("icon_highlight");
        return ac;
    }

    private boolean isGroupExt1() {
        return "groupext".equalsIgnoreCase(type);
    }

    private boolean isGroupExt2() {
        return "groupext2".equalsIgnoreCase(type);
    }

    private boolean isGroupExt3() {
        return "groupext3".equalsIgnoreCase(type);
    }

    private boolean isGroupExt4() {
        return "groupext4".equalsIgnoreCase(type);
    }

    /**
     * 判断是否是特殊的频道分组(type 为 groupext 至 groupext4 之一)
     */
    public boolean isExtGroup() {
        // Compared case-insensitively; groupext5, groupurl and group_fake are not counted as ext
        // groups.
        return isGroupExt1() || isGroupExt2() || isGroupExt3() || isGroupExt4();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof ChannelGroup3 && super.equals(o)) {
            ChannelGroup3 that = (ChannelGroup3) o;
            return this.channels.equals(that.channels);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // super is Object, so this mixes the identity hash with the channel list hash.
        int result = super.hashCode();
        result = 31 * result + channels.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Fields are appended without separators, and groupKind is printed under the label "type".
        sb.append(super.toString()).append("id = ").append(groupId).append("fromId = ").append(fromId).append("type = ").append(groupKind);
        if (!channels.isEmpty()) {
            sb.append('[');
            for (Channel channel : channels) {
                sb.append(channel).append(',');
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Exact, case-sensitive matching against channelId or fromId; every matching channel is
     * removed and null entries are kept. Example: ids ["a"] removes both a channel with channelId
     * "a" and one with fromId "a".
     */
    public void removeChannelsByIds(List<String> delIds) {
        if (delIds == null || delIds.size() < 1)
            return;
        Iterator<Channel> iter = channels.iterator();
        while (iter.hasNext()) {
            Channel qc = iter.next();
            if (qc != null) {
                String idd = qc.channelId;
                String fromIdd = qc.fromId;
                if (delIds.contains(idd) || delIds.contains(fromIdd)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Matches case-insensitively and removes only the first match before returning, unlike
     * removeChannelsByIds.
     */
    public void removeChannelById(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        Iterator<Channel> iter = channels.iterator();
        while (iter.hasNext()) {
            Channel qc = iter.next();
            if (qc != null) {
                String idd = qc.channelId;
                String fromIdd = qc.fromId;
                if (channelId.equalsIgnoreCase(idd) || channelId.equalsIgnoreCase(fromIdd)) {
                    iter.remove();
                    return;
                }
            }
        }
    }

    /**
     * Null-safe; true only for the plain "group" type, compared case-insensitively.
     */
    public static boolean isGroup(ChannelGroup3 group) {
        return group!=null && "group".equalsIgnoreCase(group.type);
    }


    /**
     * 从新落库的分组中找到相比原订阅频道列表的新增频道
     * <p>
     * fromId和channelId都不能作为判断频道是否是新频道的依据, 这里fromId和channelId都参与判断
     */
    public List<Channel> getNewChannels(ChannelGroup3 remoteGroup) {
        // An empty list, never null, comes back for a null or empty remote group.
        List<Channel> newChannels = new ArrayList<Channel>();
        if (remoteGroup == null) {
            return newChannels;
        }
        List<Channel> remoteChannels = remoteGroup.channels;
        if (remoteChannels.isEmpty()) {
            return newChannels;
        }
        Set<String> localFromIdSet = new HashSet<String>();
        Set<String> localChannelIdSet = new HashSet<String>();
        for (int i = 0; i < channels.size(); i++) {
            localFromIdSet.add(channels.get(i).fromId);
            localChannelIdSet.add(channels.get(i).channelId);
        }
        Channel remoteChannel;
        for (int i = 0; i < remoteChannels.size(); i++) {
            remoteChannel = remoteChannels.get(i);
            // A remote channel counts as new only when neither its channelId nor its fromId is
            // found locally. Example: with local channel (id a, fromId x), remote (b, x) is not
            // new because x matches, while remote (b, y) is new. HashSet holds null, so a null id
            // on both sides counts as a match.
            if (!localChannelIdSet.contains(remoteChannel.channelId) && !localFromIdSet.contains(remoteChannel.fromId)) {
                newChannels.add(remoteChannel);
            }
        }
        return newChannels;
    }

}
