package unnamed;

import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 频道信息管理类，用于承载频道信息
 *
 * <br/>包含频道主频道列表，常用频道及其他频道列表
 */
public class ChannelManager implements Serializable {
    // 频道集合
    private transient CopyOnWriteArrayList<ChannelGroup3> channels = new CopyOnWriteArrayList<>();
    // 其他频道
    private transient CopyOnWriteArrayList<ChannelGroup3> otherChannels = new CopyOnWriteArrayList<>();
    // 类型为group的频道
    private transient CopyOnWriteArrayList<ChannelGroup3> groupChannels = new CopyOnWriteArrayList<>();

    private String title;
    public long lastSyncTime = -1;
    // 频道集合Json字符串
    public volatile String channelJson = "";


    /**
     * Transient and created lazily by addListener, so it is null until the first listener is added
     * and again after deserialization.
     */
    transient Collection<TitleListener> listeners;
    // 标题刷新监听器接口
    public interface TitleListener {
        void onTitleChanged(String newTitle);
    }

    // 获取频道总数
    public int getChannelCount() {
        return channels != null ? channels.size() : 0;
    }

    /**
     * The three lists are transient, and Java deserialization neither restores them nor reruns
     * field initializers, so they can be null; this and other accessors recreate them empty.
     */
    public CopyOnWriteArrayList<ChannelGroup3> getChannels() {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        return channels;
    }

    // 更新groupChannels集合
    private void updateGroupChannels(List<ChannelGroup3> channels) {
        // Rebuilds from scratch, keeping only non-null entries whose type equals "group", ignoring
        // case. Callers must ensure groupChannels is not null.
        groupChannels.clear();
        for (ChannelGroup3 channel : channels) {
            if (channel != null && "group".equalsIgnoreCase(channel.type)) {
                groupChannels.add(channel);
            }
        }
    }

    /**
     * 加载频道服务
     */
    public interface ChannelListParser {
        /**
         * May return null on failure; JsonChannelParser does so for empty input or bad JSON.
         */
        LinkedList<ChannelGroup3> parseChannels(String json);
    }

    // 使用频道解析服务解析频道
    public boolean loadChannels(String json) {
        // New list instances rather than clear(), so lists handed out earlier by getChannels keep
        // their old content. otherChannels is left as it is here.
        channels = new CopyOnWriteArrayList<>();
        groupChannels = new CopyOnWriteArrayList<>();

        // Returns false, with both lists left empty, when no parser is registered or the parser
        // returns null.
        ChannelListParser parser = CommonBusinessModule.getInstance().getSecondaryListener();
        if (parser != null) {
            LinkedList<ChannelGroup3> channels = parser.parseChannels(json);
            if (channels != null) {
                this.channels.addAll(channels);
                updateGroupChannels(channels);
                return true;
            }
        }
        return false;
    }

    //加载指定channelJson创建频道
    public void loadChannelsFrom(ChannelListParser parser) {
        // Like loadChannels, but parses the stored channelJson, also resets otherChannels and
        // reports nothing. After clearChannelJson the parser receives null.
        channels = new CopyOnWriteArrayList<>();
        otherChannels = new CopyOnWriteArrayList<>();
        groupChannels = new CopyOnWriteArrayList<>();

        if (parser != null) {
            LinkedList<ChannelGroup3> channels = parser.parseChannels(channelJson);
            if (channels != null) {
                this.channels.addAll(channels);
                updateGroupChannels(channels);
            }
        }
    }

    //设置频道集合
    public void setChannels(List<ChannelGroup3> channels) {
        if (this.channels == null) {
            this.channels = new CopyOnWriteArrayList<>();
        }

        if (this.groupChannels == null) {
            this.groupChannels = new CopyOnWriteArrayList<>();
        }

        // A null argument changes nothing. Otherwise the existing list objects are cleared and
        // refilled in place.
        if (channels != null) {
            this.channels.clear();
            this.channels.addAll(channels);
            updateGroupChannels(channels);
        }
    }

    //检查并赋值频道集合JSON串
    public void setChannelJson(String json) {
        // Only a bracketed string longer than "[]" is kept; anything else leaves the previous
        // value. E.g. "[]" (length 2) is rejected and "[1]" is accepted. The content is not parsed
        // here.
        if (!TextUtils.isEmpty(json) && json.startsWith("[")
                && json.endsWith("]") && json.length() > 2) {
            channelJson = json;
        }
    }

    //清空频道集合JSON串
    public void clearChannelJson() {
        // Sets null rather than "", so readers of channelJson must accept null.
        channelJson = null;
    }

    // 插入频道
    public void insertChannel(ChannelGroup3 channel, int pos) {
        if (channel == null) {
            return;
        }

        if (this.channels == null) {
            this.channels = new CopyOnWriteArrayList<>();
        }

        //首先要删除老的
        for (int i = 0; i < channels.size(); ++i) {
            // Removes only the first match by isSameChannel, then stops.
            if (isSameChannel(channels.get(i), channel)) {
                channels.remove(i);
                break;
            }
        }

        // pos is checked after the old copy is removed, against the shorter list. E.g. reinserting
        // B at 2 into [A, B, C]: the removal leaves size 2, so B is appended, giving [A, C, B].
        // Negative or out-of-range positions append.
        if (pos < 0 || pos >= channels.size()) {
            //如果位置非法，就插入到最后一个
            this.channels.add(channel);
        } else {
            this.channels.add(pos, channel);
        }
    }

    // 增加group频道
    public int addGroupChannel(ChannelGroup3 channel) {
        // No duplicate check. Returns the new size, or 0 when the channel is null.
        if (channel == null) {
            return 0;
        } else {
            this.groupChannels.add(channel);
            return groupChannels.size();
        }
    }

    //增加频道：
    public void addChannel(ChannelGroup3 channel) {
        if (channel == null) {
            return;
        }

        if (this.channels == null) {
            this.channels = new CopyOnWriteArrayList<>();
        }

        //如果在otherChannel中则删除
        if (otherChannels != null) {
            for (int i = 0; i < otherChannels.size(); ++i) {
                if (isSameChannel(otherChannels.get(i), channel)) {
                    otherChannels.remove(i);
                    break;
                }
            }
        }

        //首先要删除老的
        for (int i = 0; i < channels.size(); ++i) {
            if (isSameChannel(channels.get(i), channel)) {
                channels.remove(i);
                break;
            }
        }

        // After the first match is removed from otherChannels and from channels, the channel is
        // appended, so re-adding a channel moves it to the end.
        this.channels.add(channel);
    }

    //增加其他频道：
    public void addOtherChannel(ChannelGroup3 channel) {
        if (channel == null) {
            return;
        }

        if (this.otherChannels == null) {
            this.otherChannels = new CopyOnWriteArrayList<>();
        }

        //首先要删除老的
        for (int i = 0; i < otherChannels.size(); ++i) {
            if (isSameChannel(otherChannels.get(i), channel)) {
                otherChannels.remove(i);
                break;
            }
        }

        // Does not touch channels, so a channel can sit in both lists until addChannel moves it.
        this.otherChannels.add(channel);
    }

    //删除频道：
    //目前只删除主频道即可
    public void removeChannel(String channelId, String FromId) {
        // A null list is recreated empty, and there is nothing to remove.
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
            return;
        }

        // Probe channel carrying both ids. isSameChannel matches when either probe id equals the
        // entry's groupId or fromId.
        ChannelGroup3 tempChannel = new ChannelGroup3();
        tempChannel.groupId = channelId;
        tempChannel.fromId = FromId;

        //首先要删除老的
        for (ChannelGroup3 channel : channels) {
            if (isSameChannel(tempChannel, channel)) {
                // Removing inside the loop is allowed because the CopyOnWriteArrayList iterator
                // walks a snapshot. Only the first match is removed; groupChannels and
                // otherChannels are untouched.
                channels.remove(channel);
                break;
            }
        }
    }

    // 移除group频道
    public int removeGroupChannel(String groupId, String fromId) {
        // Returns the remaining size, or -1 when the list was null (it is then recreated), so -1
        // differs from an empty list's 0.
        if (groupChannels != null) {
            ChannelGroup3 tempChannel = new ChannelGroup3();
            tempChannel.groupId = groupId;
            tempChannel.fromId = fromId;
            //首先要删除老的
            for (ChannelGroup3 channel : groupChannels) {
                if (isSameChannel(tempChannel, channel)) {
                    groupChannels.remove(channel);
                    break;
                }
            }
            return groupChannels.size();
        } else {
            groupChannels = new CopyOnWriteArrayList<>();
            return -1;
        }
    }

    //根据名称匹配
    public boolean matchesKey(String key, Channel channel) {
        // Compares key with the channel's name. TextUtils.equals treats two nulls as equal, so a
        // null key matches an unnamed channel.
        return channel != null && TextUtils.equals(key, channel.name);
    }

    //根据频道id或来源id匹配
    public boolean matchesName(String key, Channel channel) {
        // Matches either channelId or fromId. A null key matches a channel that lacks either one.
        return channel != null && (TextUtils.equals(key, channel.channelId) || TextUtils.equals(
                key, channel.fromId));
    }

    //根据名称，查找频道项
    public Channel findItem(String key, String source) {
        // Searches only the group found by source and descends one level into ChannelGroup2. The
        // first match in list order wins; the result is null if the group is missing.
        ChannelGroup3 channel = findChannelById(source);
        if (channel != null) {
            for (Channel item : channel.channels) {
                if (item instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) item).channels) {
                        // 单条匹配
                        if (matchesKey(key, subItem)) {
                            return subItem;
                        }
                    }
                } else {
                    // 单条匹配
                    if (matchesKey(key, item)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    //根据名称，查找频道项，跳过isKstockChannel为真的项
    public Channel findNonMetaItem(String key, String source) {
        ChannelGroup3 channel = findChannelById(source);
        if (channel != null) {
            for (Channel item : channel.channels) {
                if (item instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) item).channels) {
                        // Kstock items are skipped at both levels, even when their name matches.
                        if (Channel.isKstockChannel(subItem)) {
                            continue;
                        }

                        // 单条匹配
                        if (matchesKey(key, subItem)) {
                            return subItem;
                        }
                    }
                } else {
                    if (Channel.isKstockChannel(item)) {
                        continue;
                    }
                    // 单条匹配
                    if (matchesKey(key, item)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    //根据频道id或来源id查找，只匹配isMediaChannel为真的项
    public Channel findItemByLabel(String label, String fromId) {
        // The empty guard keeps a null label from matching items whose ids are null. Only media
        // channels are compared.
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel item : channel.channels) {
                if (item instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) item).channels) {
                        if (!Channel.isMediaChannel(subItem)) {
                            continue;
                        }
                        // 单条匹配
                        if (matchesName(label, subItem)) {
                            return subItem;
                        }
                    }
                } else {
                    if (!Channel.isMediaChannel(item)) {
                        continue;
                    }
                    // 单条匹配
                    if (matchesName(label, item)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    //查找频道中id为"-994"的项：
    public Channel findMarkedItem(String fromId) {
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null && !channel.channels.isEmpty()) {
            // Looks at top-level items only, not inside ChannelGroup2.
            for (Channel item : channel.channels) {
                if (TextUtils.equals(item.channelId, "-994")) {
                    return item;
                }
            }
        }
        return null;
    }

    //检查是否存在指定的频道项
    public boolean containsItem(Channel item, String fromId) {
        // isSameItem dereferences both arguments, so null is rejected here.
        if (item == null) {
            return false;
        }

        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel channelItem : channel.channels) {
                if (channelItem instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) channelItem).channels) {
                        if (isSameItem(item, subItem)) {
                            return true;
                        }
                    }
                } else {
                    if (isSameItem(item, channelItem)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 判断两个频道是否为同一个
    public boolean isSameItem(Channel that, Channel other) {
        // Order matters: a local channel that shares an id but has a different name is never the
        // same, even if the channelId check below would match.
        if (Channel.isLocalChannel(other)
                && (TextUtils.equals(that.channelId, other.channelId)
                || TextUtils.equals(that.fromId, other.fromId))
                && !TextUtils.equals(that.name, other.name)) {
            return false;
        }

        // True only for equal non-empty channelIds; two empty ids fall through to the next check.
        if (!(TextUtils.isEmpty(other.channelId) && TextUtils.isEmpty(that.channelId))
                && TextUtils.equals(other.channelId, that.channelId)) {
            return true;
        }

        // A non-empty fromId on that decides the result alone. Name and type are used only without
        // it.
        if (!TextUtils.isEmpty(that.fromId)) {
            return TextUtils.equals(other.fromId, that.fromId);
        } else {
            return isSameItemKey(that, other);
        }
    }

    private boolean isSameItemKey(Channel that, Channel other) {
        String name1 = that.name;
        String name2 = other.name;
        // Needs the same non-empty name. Types must also match unless that.type is empty,
        // "category", "keyword" or "sugkwd". E.g. same name with types "keyword" and "video"
        // matches; types "video" and "live" do not.
        if (!TextUtils.isEmpty(name1) && TextUtils.equals(name1, name2)) {
            String type1 = that.type;
            if (!TextUtils.isEmpty(type1)
                    && !type1.equals("category")
                    && !type1.equals("keyword")
                    && !type1.equals("sugkwd")
                    && !type1.equals(other.type)) {
                return false;
            }
            return true;
        }
        return false;
    }

    //检查是否为指定源的频道项
    public boolean containsMetaItem(Channel item, String fromId) {
        ChannelGroup3 channel = findChannelById(fromId);
        if (item != null && channel != null) {
            for (Channel channelItem : channel.channels) {
                // Top-level items only, and only Kstock ones.
                if (Channel.isKstockChannel(channelItem) && isSameItem(item, channelItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    //检查是否为指定源的频道项
    public boolean containsLinkItem(Channel item, String fromId) {
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel channelItem : channel.channels) {
                // Top-level items only, and only media ones.
                if (Channel.isMediaChannel(channelItem) && isSameItem(item, channelItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    //检测是否存在指定的频道项
    public boolean containsItemFor(ChannelItem item, String fromId) {
        // Items without a name are rejected before any lookup.
        if (item == null || TextUtils.isEmpty(item.name)) {
            return false;
        }
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel channelItem : channel.channels) {
                if (channelItem instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) channelItem).channels) {
                        if (matchesItem(item, subItem)) {
                            return true;
                        }
                    }
                } else {
                    if (matchesItem(item, channelItem)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean matchesItem(ChannelItem that, Channel other) {
        return isSameItem(that.toChannel(), other);
    }

    //查找指定fromId的频道
    public ChannelGroup3 findChannelById(String fromId) {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
            return null;
        }
        // A null or empty fromId never matches; see matchesChannel.
        for (ChannelGroup3 channel : channels) {
            if (matchesChannel(fromId, channel)) {
                return channel;
            }
        }
        return null;
    }

    // 查找group频道
    public ChannelGroup3 findGroupChannel(String groupId) {
        if (groupChannels == null) {
            groupChannels = new CopyOnWriteArrayList<>();
            return null;
        }
        // The groupId argument is compared with both groupId and fromId of each entry.
        for (ChannelGroup3 channel : groupChannels) {
            if (matchesChannel(groupId, channel)) {
                return channel;
            }
        }
        return null;
    }

    //查找频道项
    public Channel findItemByValue(String value, String fromId) {
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel item : channel.channels) {
                if (item instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) item).channels) {
                        // Unlike findItemByLabel, there is no empty guard and no media filter.
                        if (matchesName(value, subItem)) {
                            return subItem;
                        }
                    }
                } else {
                    if (matchesName(value, item)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    //查找频道项
    public Channel lookupItem(String value, String fromId) {
        return findItemByValue(value, fromId);
    }

    //查找指定fromId的频道
    public ChannelGroup3 findChannelInOthers(String fromId) {
        if (otherChannels == null) {
            otherChannels = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup3 channel : otherChannels) {
            // Unlike matchesChannel, there is no empty check: a null fromId matches an entry whose
            // groupId or fromId is null.
            if (TextUtils.equals(channel.groupId, fromId) ||
                    TextUtils.equals(channel.fromId, fromId)) {
                return channel;
            }
        }
        return null;
    }

    // 查找频道
    public ChannelGroup3 lookupChannel(String fromId) {
        // The main list wins; otherChannels is searched only on a miss.
        ChannelGroup3 channel = findChannelById(fromId);
        return channel == null ? findChannelInOthers(fromId) : channel;
    }

    // 查找频道索引
    public int indexOfChannel(String fromId) {
        // Returns -1 when the channel is absent or the list is null; the list is not recreated.
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (matchesChannel(fromId, channels.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 使用指定索引获取频道
    public ChannelGroup3 getChannelAt(int index, String fromId) {
        try {
            // Any failure, such as an out-of-range index or a null list, falls back to lookup by
            // fromId. E.g. index 5 with 3 channels returns findChannelById(fromId).
            return channels.get(index);
        } catch (Exception e) {
            return findChannelById(fromId);
        }
    }

    //根据频道名称查找
    public ChannelGroup3 findChannelByTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }

        for (ChannelGroup3 channel : channels) {
            // Exact match on the untrimmed name, unlike hasChannel.
            if (TextUtils.equals(channel.name, title)) {
                return channel;
            }
        }
        return null;
    }

    
    
    
    //查看频道是否存在：
    public boolean hasChannel(String name, String fromId) {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }

        for (ChannelGroup3 channel : channels) {
            if (channel == null) {
                continue;
            }

            // Either test suffices: equal fromId, or a trimmed channel name equal to name. name
            // itself is not trimmed, so a channel " News " matches "News" but not " News ". An
            // empty channel name counts as null and matches a null name.
            if (TextUtils.equals(channel.fromId, fromId)) {
                return true;
            }

            String channelName = null;
            if (!TextUtils.isEmpty(channel.name)) {
                channelName = channel.name.trim();
            }
            if (TextUtils.equals(channelName, name)) {
                return true;
            }
        }

        return false;
    }

    // 查看group频道是否存在
    public boolean hasGroupChannel(String name) {
        if (groupChannels == null) {
            groupChannels = new CopyOnWriteArrayList<>();
        }
        for (ChannelGroup3 channel : groupChannels) {
            // Same trimming rule as hasChannel, by name only.
            String channelName = null;
            if (!TextUtils.isEmpty(channel.name)) {
                channelName = channel.name.trim();
            }
            if (TextUtils.equals(channelName, name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the groupId of the first channel with this fromId, not its name. The name argument
     * is ignored.
     */
    public String getChannelName(@Deprecated String name, String fromId) {
        if (TextUtils.isEmpty(fromId)) {
            return null;
        }
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        for (ChannelGroup3 channel : channels) {
            if (channel == null) {
                continue;
            }

            if (TextUtils.equals(channel.fromId, fromId)) {
                return channel.groupId;
            }
        }
        return null;
    }

    //查看频道是否在前两个频道：
    public boolean hasTopChannel(String channelId, String FromId) {
        if (channels == null) {
            return false;
        }

        ChannelGroup3 tempChannel = new ChannelGroup3();
        tempChannel.groupId = channelId;
        tempChannel.fromId = FromId;

        // Checked only when there are at least two channels, then positions 0 and 1. Fewer
        // channels yield false.
        if (channels.size() >= 2) {
            //如果前面有一个就行
            if (isSameChannel(channels.get(0), tempChannel)) {
                return true;
            }

            //如果前面有一个就行
            if (isSameChannel(channels.get(1), tempChannel)) {
                return true;
            }
        }

        return false;
    }

    //检查channel是不是匹配，频道id或者来源id检测一个即可
    public boolean matchesChannel(String fromId, ChannelGroup3 channel) {
        // A null or empty fromId never matches. Otherwise either the channel's groupId or its
        // fromId may equal it.
        return !TextUtils.isEmpty(fromId) && channel != null
                && (fromId.equals(channel.groupId) || fromId.equals(channel.fromId));
    }

    // 判断两个频道是否为同一个
    public boolean isSameChannel(ChannelGroup3 that, ChannelGroup3 other) {
        if (that == null && other == null) {
            return true;
        } else if (that != null && other != null) {
            // Cross-matches all four ids. E.g. that {groupId "a", fromId "b"} equals other
            // {groupId "b", fromId "c"} because "b" appears in both. Two nulls count as the same.
            return matchesChannel(that.groupId, other) || matchesChannel(that.fromId, other);
        }
        return false;
    }

    // 频道第一个SuperItem
    public boolean hasFlaggedFirstItem(ChannelGroup3 channel) {
        // Looks only at the first item. A null channel or an empty list gives false.
        return channel != null ? channel.channels.isEmpty() ? false
                : channel.channels.get(0).isSuperDisplay() : false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Listeners run later on the main thread via TitleNotifier. The title is stored even when
        // no listener is registered.
        if (listeners != null && !listeners.isEmpty()) {
            synchronized (listeners) {
                ThreadUtils.postToMain(new TitleNotifier(this, title));
            }
        }
    }

    // 添加刷新标题监听器
    public void addListener(TitleListener listener) {
        if (listeners == null) {
            // ArraySet ignores a listener that is added twice.
            listeners = new ArraySet<>();
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(TitleListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    public List<Channel> getVisibleItems() {
        List<Channel> list = new ArrayList<>();
        // Returns the PvpHero items of the first group that has any; later groups are not scanned.
        // E.g. groups with 0, 2 and 1 such items give the 2 from the second group. The list is
        // empty when there are none.
        for (ChannelGroup3 group : getChannels()) {
            for (Channel channel : group.channels) {
                if (Channel.isPvpHero(channel)) {
                    list.add(channel);
                }
            }
            if (!list.isEmpty()) {
                return list;
            }
        }
        return list;
    }

}
