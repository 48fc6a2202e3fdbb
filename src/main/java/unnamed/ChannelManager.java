/*
 * Keeps one user's channel groups in three copy-on-write lists (the main list, an other list and
 * the groups typed "group") and answers lookups, membership and subscription checks over them. The
 * same class also serves as a process-wide controller from getInstance; its methods read and edit
 * the ChannelManager held as UserManager's user data and start network requests for group and
 * channel changes. Group data comes in through loadChannels, loadChannelsFrom or setChannels, each
 * of which rebuilds the group-typed list from the main list. Edits such as addChannel and
 * insertChannel first drop an entry matching by groupId or fromId, so a group is moved rather than
 * added a second time. applyFetchedGroups merges a fetched group list into that user data, records
 * red dots and notifies group listeners synchronously, while title changes reach listeners through
 * a posted TitleNotifier.
 */
package unnamed;

import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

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

    /**
     * title, lastSyncTime and channelJson are the only non-transient instance fields, so they are
     * all that default Java serialization keeps. The lists come back null, which is why many
     * accessors below recreate them on demand.
     */
    private String title;
    /**
     * Starts at -1; sendChannelAction stores an account's userId here when it creates fresh user
     * data.
     */
    public long lastSyncTime = -1;
    // 频道集合Json字符串
    public volatile String channelJson = "";


    /**
     * Created lazily by addListener as an ArraySet, so a listener is held at most once. Being
     * transient, it is null after deserialization. setTitle, addListener and removeListener
     * synchronize on this set, while TitleNotifier reads it directly when it runs.
     */
    transient Collection<TitleListener> listeners;
    // 标题刷新监听器接口
    public interface TitleListener {
        void onTitleChanged(String newTitle);
    }

    // 获取频道总数
    public int getChannelCount() {
        // Reports 0 for a list lost in deserialization without recreating it.
        return channels != null ? channels.size() : 0;
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it changes this manager's state.
     */
    public CopyOnWriteArrayList<ChannelGroup3> getChannels() {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        return channels;
    }

    // 更新groupChannels集合
    private void updateGroupChannels(List<ChannelGroup3> channels) {
        // Rebuilds from scratch. The type is matched against "group" ignoring case, so "Group"
        // also qualifies, and null entries are skipped. The argument itself must be non-null.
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
        LinkedList<ChannelGroup3> parseChannels(String json);
    }

    // 使用频道解析服务解析频道
    public boolean loadChannels(String json) {
        // Both lists are replaced before parsing. If no parser is registered or it returns null,
        // the main and group lists end up empty and false is returned; otherChannels is left as it
        // was.
        channels = new CopyOnWriteArrayList<>();
        groupChannels = new CopyOnWriteArrayList<>();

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
        // Unlike loadChannels, this also clears otherChannels and parses the stored channelJson
        // rather than an argument. A null parser or a null parse result leaves all three lists
        // empty.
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
        // A null argument changes nothing. Otherwise the main list is refilled in place, so the
        // list object already handed out by getChannels stays current, and the group list is
        // rebuilt from the new entries.
        if (this.channels == null) {
            this.channels = new CopyOnWriteArrayList<>();
        }

        if (this.groupChannels == null) {
            this.groupChannels = new CopyOnWriteArrayList<>();
        }

        if (channels != null) {
            this.channels.clear();
            this.channels.addAll(channels);
            updateGroupChannels(channels);
        }
    }

    //检查并赋值频道集合JSON串
    public void setChannelJson(String json) {
        // Accepts only text that starts with '[', ends with ']' and is longer than two characters;
        // anything else leaves the previous value in place. Example: "[{...}]" is stored, but "[]"
        // has length 2 and is ignored.
        if (!TextUtils.isEmpty(json) && json.startsWith("[")
                && json.endsWith("]") && json.length() > 2) {
            channelJson = json;
        }
    }

    //清空频道集合JSON串
    public void clearChannelJson() {
        // Sets null rather than the initial empty value, so loadChannelsFrom then hands null to
        // the parser.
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
            if (isSameChannel(channels.get(i), channel)) {
                channels.remove(i);
                break;
            }
        }

        if (pos < 0 || pos >= channels.size()) {
            //如果位置非法，就插入到最后一个
            this.channels.add(channel);
        } else {
            this.channels.add(pos, channel);
        }
    }

    // 增加group频道
    public int addGroupChannel(ChannelGroup3 channel) {
        // Unlike addChannel, no duplicate check is made. The return value is the new size, or 0
        // when channel is null.
        if (channel == null) {
            return 0;
        } else {
            if (this.groupChannels == null) {
                this.groupChannels = new CopyOnWriteArrayList<>();
            }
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

        this.otherChannels.add(channel);
    }

    //删除频道：
    //目前只删除主频道即可
    public void removeChannel(String channelId, String FromId) {
        // A lost list is recreated empty and nothing is removed.
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
            return;
        }

        // The probe holds only the two ids, so isSameChannel matches any entry whose groupId or
        // fromId equals either of them. The for-each walks a copy-on-write snapshot, so removing
        // inside it does not throw ConcurrentModificationException, and only the first match goes.
        ChannelGroup3 tempChannel = new ChannelGroup3();
        tempChannel.groupId = channelId;
        tempChannel.fromId = FromId;

        //首先要删除老的
        for (ChannelGroup3 channel : channels) {
            if (isSameChannel(tempChannel, channel)) {
                channels.remove(channel);
                break;
            }
        }
    }

    // 移除group频道
    public int removeGroupChannel(String groupId, String fromId) {
        // Returns the size left after removing the first match, or -1 when the list had been lost
        // and is recreated empty. Null or empty ids match nothing, because matchesChannel rejects
        // them.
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
        // Compares against the channel name only. A null key matches a channel whose name is null,
        // because TextUtils.equals treats two nulls as equal.
        return channel != null && TextUtils.equals(key, channel.name);
    }

    //根据频道id或来源id匹配
    public boolean matchesName(String key, Channel channel) {
        // Matches on channelId or fromId. Two nulls count as equal here too, so a null key matches
        // a channel that lacks either id.
        return channel != null && (TextUtils.equals(key, channel.channelId) || TextUtils.equals(
                key, channel.fromId));
    }

    //根据名称，查找频道项
    public Channel findItem(String key, String source) {
        // Searches one level deep. Top-level items are matched by name; for a ChannelGroup2 entry
        // only its children are tested, never the entry itself. The first match in stored order
        // wins, and the result is null when the id matches no main-list group.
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
        // Only items for which isMediaChannel holds are compared, by channelId or fromId, at the
        // top level and one level into ChannelGroup2 entries.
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
        // Looks only at the group's top-level items, not inside ChannelGroup2 entries, for the
        // first whose channelId is exactly "-994".
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null && !channel.channels.isEmpty()) {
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
        // Passes the given item as isSameItem's first argument, so its own ids decide which rule
        // applies. Children of ChannelGroup2 entries are checked as well.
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
        // The rules are tried in order. First, when other is a local channel sharing that's
        // channelId or fromId but with a different name, the two differ. Next, equal non-empty
        // channelIds mean the same item. Otherwise a non-empty that.fromId decides by fromId, and
        // failing that isSameItemKey compares name and type. Example: that {channelId "a", name
        // "X"} and a non-local other {channelId "a", name "Y"} are the same; if other is local
        // they are not. Both arguments must be non-null.
        if (Channel.isLocalChannel(other)
                && (TextUtils.equals(that.channelId, other.channelId)
                || TextUtils.equals(that.fromId, other.fromId))
                && !TextUtils.equals(that.name, other.name)) {
            return false;
        }

        if (!(TextUtils.isEmpty(other.channelId) && TextUtils.isEmpty(that.channelId))
                && TextUtils.equals(other.channelId, that.channelId)) {
            return true;
        }

        if (!TextUtils.isEmpty(that.fromId)) {
            return TextUtils.equals(other.fromId, that.fromId);
        } else {
            return isSameItemKey(that, other);
        }
    }

    /**
     * Names must be non-empty and equal. The type must then match as well, unless that.type is
     * empty or is "category", "keyword" or "sugkwd". Example: "X"/"keyword" against "X"/"topic"
     * matches, while "X"/"topic" against "X"/"news" does not.
     */
    private boolean isSameItemKey(Channel that, Channel other) {
        String name1 = that.name;
        String name2 = other.name;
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
        // Checks top-level items only, and only those for which isKstockChannel holds. A null item
        // or an unknown group gives false.
        ChannelGroup3 channel = findChannelById(fromId);
        if (item != null && channel != null) {
            for (Channel channelItem : channel.channels) {
                if (Channel.isKstockChannel(channelItem) && isSameItem(item, channelItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    //检查是否为指定源的频道项
    public boolean containsLinkItem(Channel item, String fromId) {
        // Top-level only and limited to isMediaChannel items. The item must be non-null whenever
        // such an item exists, because isSameItem reads its fields.
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel channelItem : channel.channels) {
                if (Channel.isMediaChannel(channelItem) && isSameItem(item, channelItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    //检测是否存在指定的频道项
    public boolean containsItemFor(ChannelItem item, String fromId) {
        // A card with an empty name is never found. Otherwise the card is converted with toChannel
        // for each comparison and matched with isSameItem, at the top level and inside
        // ChannelGroup2 entries.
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
        // Matches on groupId or fromId, taking the first hit in list order; empty ids never match.
        // A lost list is recreated empty and null is returned.
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup3 channel : channels) {
            if (matchesChannel(fromId, channel)) {
                return channel;
            }
        }
        return null;
    }

    // The names other readers look a stored group up by; all find it by group id or from id.
    public ChannelGroup3 getGroupById(String groupId) {
        return findChannelById(groupId);
    }

    public ChannelGroup3 getGroupInfo(String groupId) {
        return findChannelById(groupId);
    }

    public ChannelGroup3 findGroupById(String groupId) {
        return findChannelById(groupId);
    }

    public ChannelGroup3 getChannelGroup(String groupId) {
        return findChannelById(groupId);
    }

    /**
     * Both return the live main list through getChannels.
     */
    public CopyOnWriteArrayList<ChannelGroup3> getGroupList() {
        return getChannels();
    }

    public CopyOnWriteArrayList<ChannelGroup3> getChannelGroups() {
        return getChannels();
    }

    // 查找group频道
    public ChannelGroup3 findGroupChannel(String groupId) {
        // Same id rule as findChannelById, but over the group-typed list filled by
        // updateGroupChannels and addGroupChannel.
        if (groupChannels == null) {
            groupChannels = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup3 channel : groupChannels) {
            if (matchesChannel(groupId, channel)) {
                return channel;
            }
        }
        return null;
    }

    //查找频道项
    public Channel findItemByValue(String value, String fromId) {
        // Matches by channelId or fromId through matchesName, at the top level and one level into
        // ChannelGroup2 entries; lookupItem below runs the same search.
        ChannelGroup3 channel = findChannelById(fromId);
        if (channel != null) {
            for (Channel item : channel.channels) {
                if (item instanceof ChannelGroup2) {
                    for (Channel subItem : ((ChannelGroup2) item).channels) {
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
        // Compares with TextUtils.equals rather than matchesChannel, so empty ids are not
        // rejected: a null fromId matches an entry whose groupId or fromId is null.
        if (otherChannels == null) {
            otherChannels = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup3 channel : otherChannels) {
            if (TextUtils.equals(channel.groupId, fromId) ||
                    TextUtils.equals(channel.fromId, fromId)) {
                return channel;
            }
        }
        return null;
    }

    // 查找频道
    public ChannelGroup3 lookupChannel(String fromId) {
        // The other list is consulted only when the main list has no match.
        ChannelGroup3 channel = findChannelById(fromId);
        return channel == null ? findChannelInOthers(fromId) : channel;
    }

    // 查找频道索引
    public int indexOfChannel(String fromId) {
        // Position in the main list, using the same matching as findChannelById, or -1 when the id
        // is absent or the list is null.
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
        // Any exception, such as an index outside the list or a null list, falls back to the id
        // lookup. Example: index 5 on a list of three groups throws IndexOutOfBoundsException, and
        // the result comes from findChannelById(fromId).
        try {
            return channels.get(index);
        } catch (Exception e) {
            return findChannelById(fromId);
        }
    }

    //根据频道名称查找
    public ChannelGroup3 findChannelByTitle(String title) {
        // Exact, untrimmed comparison with the group name, unlike hasChannel, which trims stored
        // names.
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }

        for (ChannelGroup3 channel : channels) {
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

            // A matching fromId is enough, whatever the name.
            if (TextUtils.equals(channel.fromId, fromId)) {
                return true;
            }

            // An empty or null stored name is compared as null, so a null name argument matches
            // such a group. Other names are trimmed first, so " News " matches "News".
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
        // Same trimmed-name test as hasChannel, but over the group-typed list, with no fromId test
        // and no skipping of null entries.
        if (groupChannels == null) {
            groupChannels = new CopyOnWriteArrayList<>();
        }
        for (ChannelGroup3 channel : groupChannels) {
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
     * The name parameter is not read. The result is the groupId of the first group whose fromId
     * equals fromId, or null for an empty fromId or no match.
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

        // Only the first two groups are compared, and only when the list holds at least two. A
        // matching group in a one-entry list still gives false, and a null list gives false
        // without being recreated.
        ChannelGroup3 tempChannel = new ChannelGroup3();
        tempChannel.groupId = channelId;
        tempChannel.fromId = FromId;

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
        // Exact, case-sensitive comparison against groupId or fromId; empty or null ids match
        // nothing.
        return !TextUtils.isEmpty(fromId) && channel != null
                && (fromId.equals(channel.groupId) || fromId.equals(channel.fromId));
    }

    // 判断两个频道是否为同一个
    public boolean isSameChannel(ChannelGroup3 that, ChannelGroup3 other) {
        // Two nulls count as the same. Otherwise either id of that matching either id of other is
        // enough. Example: that {groupId "g1", fromId "f1"} and other {groupId "g2", fromId "g1"}
        // are the same, because "g1" equals other.fromId.
        if (that == null && other == null) {
            return true;
        } else if (that != null && other != null) {
            return matchesChannel(that.groupId, other) || matchesChannel(that.fromId, other);
        }
        return false;
    }

    // 频道第一个SuperItem
    public boolean hasFlaggedFirstItem(ChannelGroup3 channel) {
        // False for a null group or an empty channel list; otherwise the first channel's
        // isSuperDisplay decides, so only position 0 counts.
        return channel != null ? channel.channels.isEmpty() ? false
                : channel.channels.get(0).isSuperDisplay() : false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The title is stored before any notification. A TitleNotifier is posted only when at
        // least one listener is registered, and it reads the listener set when it runs, so it sees
        // whatever was added or removed in between.
        this.title = title;
        if (listeners != null && !listeners.isEmpty()) {
            synchronized (listeners) {
                ThreadUtils.postToMain(new TitleNotifier(this, title));
            }
        }
    }

    // 添加刷新标题监听器
    public void addListener(TitleListener listener) {
        if (listeners == null) {
            listeners = new ArraySet<>();
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(TitleListener listener) {
        // Nothing happens when the set was never created or does not hold the listener.
        if (listeners != null && listeners.contains(listener)) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    public List<Channel> getVisibleItems() {
        // Collects channels for which isPvpHero holds, group by group, and stops after the first
        // group that yields any. Example: groups G1 (none), G2 (two matches) and G3 (one) give
        // only G2's two channels; no match anywhere gives an empty list.
        List<Channel> list = new ArrayList<>();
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


    private static final String TAG = ChannelManager.class.getSimpleName();
    /**
     * Created lazily by getInstance with double-checked locking; volatile, so other threads see a
     * fully built instance.
     */
    private static volatile ChannelManager instance;
    /**
     * Set by refreshChannels once a fetch has started. While it is true and retryCount is
     * non-negative, further refreshChannels calls do nothing.
     */
    transient volatile boolean initialized;
    /**
     * Remaining fetch attempts, starting at 4: refreshChannels decrements it, and resetRetryCount
     * restores or raises it.
     */
    transient final AtomicInteger retryCount = new AtomicInteger(4);
    transient private final DataCallback fetchCallback = new GroupsFetchCallback(this);
    /**
     * LinkedBlockingQueue is used as a plain collection here. Its iteration is weakly consistent,
     * so a listener added during a dispatch may or may not be called.
     */
    transient private final AbstractCollection<GroupListChangeListener> groupListListeners = new LinkedBlockingQueue<>();
    transient private final AbstractCollection<GroupChangeListener> groupChangeListeners = new LinkedBlockingQueue<>();

    /**
     * The shared controller comes from getInstance, while sendChannelAction also builds an
     * instance to serve as fresh user data.
     */
    ChannelManager() {
    }

    void applyFetchedGroups(AppListRequest result) {
        boolean changed = false;
        LinkedList<ChannelGroup3> groups = result.getGroups();
        // An empty or null group list applies nothing, but group list listeners are still told, at
        // the end.
        if (groups != null && !groups.isEmpty()) {
            // The stored default group, looked up by AppConfig's defaultGroupId, is compared with
            // the fetched group whose groupId equals it ignoring case.
            ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(AppConfig.getInstance().defaultGroupId);
            if (group != null) {
                ChannelGroup3 fetchedGroup = null;
                Iterator<ChannelGroup3> iterator = groups.iterator();
                while (iterator.hasNext()) {
                    ChannelGroup3 g = iterator.next();
                    if (group.groupId.equalsIgnoreCase(g.groupId)) {
                        fetchedGroup = g;
                        break;
                    }
                }
                // If the fetched list lacks the default group, changed stays false, but the
                // fetched groups are still stored below.
                if (fetchedGroup != null) {
                    try {
                        // With equal sizes, channels are compared position by position on
                        // channelId and name, ignoring case, and every stored channel that differs
                        // has its cached list deleted through ChannelStorage. Example: stored [A,
                        // B, C] against fetched [A, B', C], where B' has another name, deletes B's
                        // list and marks the group changed.
                        if (fetchedGroup.channels.size() == group.channels.size()) {
                            ArrayList<Channel> changedChannels = new ArrayList<>();
                            for (int i = 0; i < group.channels.size(); i++) {
                                Channel ch1 = fetchedGroup.channels.get(i);
                                Channel ch2 = group.channels.get(i);
                                if (!(ch1.channelId.equalsIgnoreCase(ch2.channelId) && ch1.name.equalsIgnoreCase(ch2.name))) {
                                    changedChannels.add(ch2);
                                }
                            }
                            changed = !changedChannels.isEmpty();
                            if (changed) {
                                Iterator<Channel> changedIterator = changedChannels.iterator();
                                while (changedIterator.hasNext()) {
                                    ChannelStorage.deleteChannelList(changedIterator.next().channelId);
                                }
                            }
                        } else {
                            // The sizes differ on this path, so isSameGroupSize returns false and
                            // changed becomes true.
                            changed = !isSameGroupSize(fetchedGroup, group);
                        }
                    } catch (NullPointerException e) {
                        // incomplete channel data: keep the current state
                    }
                }
            } else {
                // With no stored default group, the first fetched group stands in for it and a
                // change is always reported.
                changed = true;
                group = groups.get(0);
            }
            // Stored groups are replaced before red dots are saved and listeners are told.
            // dispatchGroupChanged receives action 0 and the previously stored default group, or
            // the first fetched group.
            UserManager.getInstance().getUserData().setChannels(groups);
            saveRedDotChannels(groups);
            if (changed) {
                dispatchGroupChanged(0, group);
            }
            // This runs after setChannels, so the group-typed list ends up built from
            // result.getChannelList() rather than from the groups just stored.
            UserManager.getInstance().getUserData().updateGroupChannels(result.getChannelList());
            HipuApplication.getInstance().mbUserChannelFetched = true;
            // The application flag is set first, then the user data is saved on a daemon thread
            // through UserDataSaveRunnable.
            ThreadUtils.postToDaemon(new UserDataSaveRunnable(this));
        }
        notifyGroupListChanged();
    }

    private boolean isSameGroupSize(ChannelGroup3 group, ChannelGroup3 defaultGroup) {
        return group != null && defaultGroup != null && defaultGroup.channels.size() == group.channels.size();
    }

    /**
     * Each factory wraps a caller's callback in an internal DataCallback bound to this manager.
     * createIdCallback holds the caller's callback only through a WeakReference, so it can be
     * collected if nothing else refers to it.
     */
    private DataCallback createGroupCallback(GroupCallback callback, boolean sticky) {
        return new GroupFetchCallback(this, callback, sticky);
    }

    private DataCallback createActionCallback(ActionCallback callback) {
        return new ActionResultCallback(this, callback);
    }

    private DataCallback createDetailCallback(String groupId, ListCallback callback) {
        return new DetailFetchCallback(this, callback, groupId);
    }

    private DataCallback createIdCallback(ResultCallback callback, boolean sticky) {
        return new IdFetchCallback(this, new WeakReference<>(callback), sticky);
    }

    /**
     * True for a non-null channel with an empty name or with any name other than the three fixed
     * names compared here; null is never normal.
     */
    public static boolean isNormalChannel(Channel channel) {
        return channel != null && (TextUtils.isEmpty(channel.name) || !(channel.name.equals("一点号") || TextUtils.equals(channel.name, "推荐") || TextUtils.equals(channel.name, "要闻")));
    }

    /**
     * Counts the channels before the first one that is deletable or movable. Example: [fixed,
     * fixed, deletable, fixed] gives 2; a group with none gives its full size, and a null group
     * gives 0.
     */
    private int countLeadingChannels(ChannelGroup3 group) {
        int count = 0;
        if (group != null) {
            Iterator<Channel> iterator = group.channels.iterator();
            while (iterator.hasNext()) {
                Channel c = iterator.next();
                if (c.isDeletable() || c.isMovable()) {
                    return count;
                }
                count++;
            }
        }
        return count;
    }

    /**
     * Names of the user data's groups typed "group" in any case, in stored order.
     */
    public List<String> getGroupNames() {
        Iterable<ChannelGroup3> groups = UserManager.getInstance().getUserData().getChannels();
        List<String> result = new ArrayList<>();
        for (ChannelGroup3 group : groups) {
            if ("group".equalsIgnoreCase(group.type)) {
                result.add(group.name);
            }
        }
        return result;
    }

    /**
     * Looks in the main list, then in the other list. For the two group names compared here,
     * nested ChannelGroup2 entries are left out; any other group yields all its top-level
     * channels. The result is a new list, or null when no group matches.
     */
    public ArrayList<Channel> getGroupChannelList(String groupId) {
        ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
        if (group == null) {
            group = UserManager.getInstance().getUserData().findChannelInOthers(groupId);
        }
        if (group == null) {
            return null;
        }
        ArrayList<Channel> channels = new ArrayList<>();
        if (TextUtils.equals(group.name, "一点资讯") || TextUtils.equals(group.name, "新闻资讯")) {
            for (Channel channel : group.channels) {
                if (!(channel instanceof ChannelGroup2)) {
                    channels.add(channel);
                }
            }
        } else {
            channels.addAll(group.channels);
        }
        return channels;
    }

    /** Every channel the user has booked, group by group in their stored order. */
    public List<Channel> getChannelList() {
        // Reads this instance's own lists, which hold the user's groups only when called on the
        // user data object. Children of ChannelGroup2 entries are not expanded.
        List<Channel> list = new ArrayList<>();
        for (ChannelGroup3 group : getChannels()) {
            list.addAll(group.channels);
        }
        return list;
    }

    public List<Channel> getAllChannels(String groupId) {
        return getGroupChannelList(groupId);
    }

    /**
     * Each stored group's channel list is fetched again through the singleton, and a channel
     * matches when its channelId or fromId equals path; the first such group is returned. Children
     * nested in ChannelGroup2 entries are not searched.
     */
    public ChannelGroup3 findGroupByChannel(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Iterable<ChannelGroup3> groups = UserManager.getInstance().getUserData().getChannels();
        if (groups == null) {
            return null;
        }
        for (ChannelGroup3 group : groups) {
            List<Channel> chlList = getInstance().getChannels(group.groupId);
            if (chlList != null) {
                for (Channel ch : chlList) {
                    if (isChannelInGroup(path, ch)) {
                        return group;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Top-level channels of the group for which isKstockChannel holds; an empty list, not null,
     * when the group is missing.
     */
    public List<Channel> getVisibleChannels(String groupId) {
        ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
        List<Channel> result = new ArrayList<>();
        if (group != null) {
            for (Channel channel : group.channels) {
                if (Channel.isKstockChannel(channel)) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Like getVisibleChannels, but keeps the channels for which isMediaChannel holds.
     */
    public List<Channel> getSpecialChannels(String groupId) {
        ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
        List<Channel> result = new ArrayList<>();
        if (group != null) {
            for (Channel channel : group.channels) {
                if (Channel.isMediaChannel(channel)) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Null when the group is not in the main list. Otherwise it is a copy of getGroupChannelList
     * without: channels with bookPosition -1 or for which isMediaChannel, isPvpHero, isPvpAnchor
     * or isThemeChannel holds; the one channel with the fixed fromId and name below when the host
     * package is not installed; and ChannelGroup2 entries.
     */
    public List<Channel> getFilteredChannels(String groupId) {
        List<Channel> channels = null;
        ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
        if (group != null) {
            channels = new ArrayList<>(getGroupChannelList(groupId));
            Iterator<Channel> iterator = channels.iterator();
            while (iterator.hasNext()) {
                Channel channel = iterator.next();
                if (channel != null && (channel.bookPosition == -1 || Channel.isMediaChannel(channel) || Channel.isPvpHero(channel) || Channel.isPvpAnchor(channel) || Channel.isThemeChannel(channel))) {
                    iterator.remove();
                } else if ("u32578".equals(channel.fromId) && "电视直播".equals(channel.name)) {
                    if (!AppInstalledChecker.isAppInstalled(PluginManager.hostPackage)) {
                        iterator.remove();
                    }
                } else if (channel instanceof ChannelGroup2) {
                    iterator.remove();
                }
            }
        }
        return channels;
    }

    /**
     * The channel threshold depends on the first channel: three are needed when it is flagged
     * super-display, two otherwise. Example: a flagged first channel in a group of two returns
     * false even when the "-999" channel is there.
     */
    public boolean isGroupReady() {
        ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById("g181");
        if (group == null || group.channels == null || group.channels.size() == 0) {
            return false;
        }
        boolean sufficient = group.channels.size() >= (isDefaultGroupSubscribed() ? 3 : 2);
        // the default group must also contain the "-999" placeholder channel
        boolean hasSentinel = false;
        for (int i = 0; i < group.channels.size(); i++) {
            Channel ch = group.channels.get(i);
            if (ch != null && "-999".equals(ch.channelId)) {
                hasSentinel = true;
                break;
            }
        }
        return sufficient && hasSentinel;
    }

    /**
     * The kind decides where to look: Kstock items in "g181" via containsMetaItem, media items in
     * "g181" via containsLinkItem, and anything else in the configured default group via
     * containsItemFor, which needs a non-empty name. "g181" is the fallback when no default is
     * configured.
     */
    public boolean isSubscribedCard(ChannelItem card) {
        if (card == null) {
            return false;
        }
        boolean z;
        if (Channel.isKstockItem(card)) {
            z = UserManager.getInstance().getUserData().containsMetaItem(card.toChannel(), "g181");
        } else if (Channel.isMediaItem(card)) {
            z = UserManager.getInstance().getUserData().containsLinkItem(card.toChannel(), "g181");
        } else {
            String groupId = AppConfig.getInstance().defaultGroupId;
            if (TextUtils.isEmpty(groupId)) {
                groupId = "g181";
            }
            z = UserManager.getInstance().getUserData().containsItemFor(card, groupId);
        }
        return z;
    }

    /**
     * Same routing as isSubscribedCard, except that a channel carrying one of the three fixed
     * names is reported subscribed without any lookup; the name test mirrors isNormalChannel.
     */
    public boolean isChannelSubscribed(Channel channel) {
        if (channel == null) {
            return false;
        }
        boolean z;
        if (Channel.isKstockChannel(channel)) {
            z = UserManager.getInstance().getUserData().containsMetaItem(channel, "g181");
        } else if (Channel.isMediaChannel(channel)) {
            z = UserManager.getInstance().getUserData().containsLinkItem(channel, "g181");
        } else if (TextUtils.isEmpty(channel.name) || !(TextUtils.equals(channel.name, "一点号") || TextUtils.equals(channel.name, "推荐") || TextUtils.equals(channel.name, "要闻"))) {
            String groupId = AppConfig.getInstance().defaultGroupId;
            if (TextUtils.isEmpty(groupId)) {
                groupId = "g181";
            }
            z = UserManager.getInstance().getUserData().containsItem(channel, groupId);
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Calls every registered group change listener synchronously on the caller's thread, in
     * registration order.
     */
    public void dispatchGroupChanged(int action, ChannelGroup3 group) {
        Iterator<GroupChangeListener> iterator = this.groupChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onGroupChanged(action, group);
        }
    }

    /**
     * The shorter overloads send no delete ids and pass sticky as true.
     */
    public void updateChannels(String groupId, String groupName, List<Channel> channels, GroupCallback callback) {
        updateChannels(groupId, groupName, channels, null, callback, true);
    }

    public void updateChannels(String groupId, String groupName, List<Channel> channels, List<String> deleteIds, GroupCallback callback) {
        updateChannels(groupId, groupName, channels, deleteIds, callback, true);
    }

    /**
     * Needs a non-empty groupId or groupName; otherwise no request is sent and the callback is
     * never called. Channels with an id are sent by id, the rest by name, and both arrays are
     * sized to the whole list, so unused slots stay null. Example: [{id a}, {name X}, {id b}]
     * gives ids [a, b, null] and names [X, null, null]. Empty delete ids are skipped the same way,
     * leaving trailing nulls.
     */
    public void updateChannels(String groupId, String groupName, List<Channel> channels, List<String> deleteIds, GroupCallback callback, boolean sticky) {
        if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(groupName)) {
            ChannelUpdateRequest request = new ChannelUpdateRequest(createGroupCallback(callback, sticky));
            if (channels != null) {
                String[] channelIds = new String[channels.size()];
                String[] names = new String[channels.size()];
                String[] deletedIds = null;
                if (!(deleteIds == null || deleteIds.isEmpty())) {
                    deletedIds = new String[deleteIds.size()];
                    int index = 0;
                    for (String deleteId : deleteIds) {
                        if (!TextUtils.isEmpty(deleteId)) {
                            deletedIds[index] = deleteId;
                            index++;
                        }
                    }
                }
                int i = 0;
                int index2 = 0;
                for (Channel c : channels) {
                    if (TextUtils.isEmpty(c.channelId)) {
                        names[index2] = c.name;
                        index2++;
                    } else {
                        channelIds[i] = c.channelId;
                        i++;
                    }
                }
                request.update(groupId, groupName, channelIds, names, deletedIds);
            } else {
                request.update(groupId, groupName, null, null, null);
            }
            request.execute();
        }
    }

    public List<ChannelGroup3> getInterestGroups() {
        List<ChannelGroup3> interestGroups = new ArrayList<>();
        Iterable<ChannelGroup3> channelGroups = UserManager.getInstance().getUserData().getChannels();
        for (ChannelGroup3 group : channelGroups) {
            if ("group".equalsIgnoreCase(group.type)) {
                interestGroups.add(group);
            }
        }
        return interestGroups;
    }

    /**
     * Same filter as getInterestGroups, walked from the last stored group to the first.
     */
    public List<ChannelGroup3> getInterestGroupsReversed() {
        List<ChannelGroup3> channelGroups = UserManager.getInstance().getUserData().getChannels();
        List<ChannelGroup3> result = new ArrayList<>();
        for (int i = channelGroups.size() - 1; i >= 0; i--) {
            if ("group".equalsIgnoreCase(channelGroups.get(i).type)) {
                result.add(channelGroups.get(i));
            }
        }
        return result;
    }

    public boolean hasGroups() {
        return !getInterestGroups().isEmpty();
    }

    /**
     * True when group "g181" holds any top-level media channel.
     */
    public boolean hasSpecialChannels() {
        List<Channel> channels = getInstance().getSpecialChannels("g181");
        return channels != null && !channels.isEmpty();
    }

    public void sendChannelAction(String groupId, String from, int traceAction, ActionCallback callback, int action, int type, Channel... channels) {
        // An empty channel array reports code 1 with a blank Channel.
        if (channels == null || channels.length == 0) {
            if (callback != null) {
                callback.onAction(1, new Channel());
            }
            return;
        }
        ChannelGroup3 group = null;
        // Any group other than "g181" must exist in the main list and be docBookable; otherwise a
        // toast is shown and code 5 is reported.
        if (!"g181".equals(groupId)) {
            group = UserManager.getInstance().getUserData().findChannelById(groupId);
            if (group == null || !group.docBookable) {
                String reason = group == null ? "group == null" : "group is not bookable : " + groupId;
                Logger.logInfo(TAG, reason);
                ToastUtil.show("看起来,订阅频道在这里好像不工作~", false);
                if (callback != null) {
                    callback.onAction(5, new Channel());
                }
                return;
            }
        }
        // Without user data, a signed-in account with userId above 0 gets a fresh ChannelManager
        // as user data; otherwise code 1 is reported.
        if (UserManager.getInstance().getUserData() == null) {
            Account2 account = UserManager.getInstance().getAccount();
            if (account == null || account.userId <= 0) {
                if (callback != null) {
                    callback.onAction(1, new Channel());
                }
                return;
            }
            ChannelManager userData = new ChannelManager();
            userData.lastSyncTime = account.userId;
            UserManager.getInstance().setUserData(userData);
        }
        Collection<String> channelIds = new ArrayList<>();
        // Each channel contributes its channelId, or its fromId when the id is empty; channels
        // with neither are dropped.
        for (Channel channel : channels) {
            if (!TextUtils.isEmpty(channel.channelId)) {
                channelIds.add(channel.channelId);
            } else if (!TextUtils.isEmpty(channel.fromId)) {
                channelIds.add(channel.fromId);
            }
        }
        if (channelIds.isEmpty()) {
            // With no ids at all, only the first channel's name is sent, and no flags are set. If
            // that name is empty, nothing is sent and the callback is not called.
            if (!TextUtils.isEmpty(channels[0].name)) {
                ChannelActionRequest request = new ChannelActionRequest(createActionCallback(callback));
                request.setParams(channels[0].name, "", from, groupId, traceAction);
                request.setAction(action);
                request.execute();
            }
            return;
        }
        ChannelActionRequest request2 = new ChannelActionRequest(createActionCallback(callback));
        String[] params = new String[channelIds.size()];
        channelIds.toArray(params);
        // A group found by its fromId is addressed by its groupId in the request.
        if (group != null && !TextUtils.isEmpty(group.groupId)) {
            groupId = group.groupId;
        }
        request2.setParams(params, from, groupId, traceAction);
        request2.setAction(action);
        request2.setFlags(type);
        request2.execute();
    }

    /**
     * The channelId also serves as the group id handed to the detail callback.
     */
    public void fetchChannelDetails(String channelId, String[] ids, ListCallback callback) {
        ChannelDetailRequest request = new ChannelDetailRequest(createDetailCallback(channelId, callback));
        request.fetch(channelId, ids);
        request.execute();
    }

    public void deleteGroups(String[] ids, ResultCallback callback) {
        deleteGroups(ids, callback, true);
    }

    /**
     * Null or empty ids send nothing and never call back.
     */
    public void deleteGroups(String[] ids, ResultCallback callback, boolean sticky) {
        if (ids != null && ids.length != 0) {
            GroupDeleteRequest request = new GroupDeleteRequest(createIdCallback(callback, sticky));
            request.setIds(ids);
            request.execute();
        }
    }

    /**
     * Null or empty input sends nothing; otherwise the list goes to MobileApi.updateGroups with an
     * internal callback wrapping listener.
     */
    public void processGroups(List<ChannelGroup3> groups, GroupListener listener) {
        if (groups != null && !groups.isEmpty()) {
            MobileApi.updateGroups(groups, new GroupsProcessCallback(this, listener));
        }
    }

    private void saveRedDotChannels(LinkedList<ChannelGroup3> groups) {
        if (groups != null) {
            if (!groups.isEmpty()) {
                // Times are in seconds. A channel qualifies when its highlight text is "reddot" in
                // any case and its end time is still ahead.
                long currentTime = System.currentTimeMillis() / 1000;
                Map<String, Long> getInfoMap = new HashMap<>();
                Iterator<ChannelGroup3> iterator = groups.iterator();
                while (iterator.hasNext()) {
                    for (Channel channel : iterator.next().channels) {
                        if ("reddot".equalsIgnoreCase(channel.highlightText) && channel.highlightEndTime > currentTime) {
                            getInfoMap.put(channel.channelId, Long.valueOf(channel.highlightEndTime));
                        }
                    }
                }
                if (!getInfoMap.isEmpty()) {
                    // Saved entries map channelId to end time. Expired or unparsable entries are
                    // left out of validMap.
                    SharedPreferences sp = HipuApplication.getInstanceApplication().getSharedPreferences("reddot_from_get_info", Context.MODE_PRIVATE);
                    Map<String, ?> savedMap = sp.getAll();
                    Map<String, Long> validMap = new HashMap<>();
                    if (savedMap != null) {
                        for (Map.Entry<String, ?> entry : savedMap.entrySet()) {
                            long endTime = 0;
                            try {
                                endTime = Long.valueOf(entry.getValue().toString()).longValue();
                            } catch (NumberFormatException e) {
                                // unparsable entries count as expired
                            }
                            if (endTime >= currentTime) {
                                validMap.put(entry.getKey(), Long.valueOf(endTime));
                            }
                        }
                    }
                    // With nothing valid saved, every qualifying channel is announced as new
                    // through addNewChannel.
                    if (validMap.isEmpty()) {
                        validMap.putAll(getInfoMap);
                        for (String ch : validMap.keySet()) {
                            HipuApplication.getInstance().addNewChannel(ch);
                        }
                    } else {
                        // Only channels not already saved are announced, so a red dot is announced
                        // once while its saved entry stays valid.
                        Collection<String> tmpSet = new HashSet<>(getInfoMap.keySet());
                        tmpSet.removeAll(validMap.keySet());
                        for (String ch2 : tmpSet) {
                            HipuApplication.getInstance().addNewChannel(ch2);
                        }
                        // Equal sizes with identical key sets mean nothing changed, and the method
                        // returns before writing. Example: saved {a, c} and fetched {a, b} have
                        // the same size, but c is not fetched, so b is announced and {a, b, c} is
                        // written.
                        if (validMap.size() != getInfoMap.size()) {
                            validMap.putAll(getInfoMap);
                        } else {
                            tmpSet.clear();
                            tmpSet.addAll(validMap.keySet());
                            tmpSet.removeAll(getInfoMap.keySet());
                            if (tmpSet.isEmpty()) {
                                return;
                            }
                            validMap.putAll(getInfoMap);
                        }
                    }
                    // The file is cleared and rewritten, so expired entries disappear and fetched
                    // end times replace saved ones for the same channel.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    for (Map.Entry<String, Long> entry : validMap.entrySet()) {
                        editor.putLong(entry.getKey(), entry.getValue().longValue());
                    }
                    editor.apply();
                }
            }
        }
    }

    public ChannelGroup3 getDefaultGroup() {
        return getGroup("g181");
    }

    /**
     * Calls each group list listener synchronously on the caller's thread.
     */
    public void notifyGroupListChanged() {
        Iterator<GroupListChangeListener> iterator = this.groupListListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onGroupListChanged();
        }
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Before any fetch has started, the budget goes back to 4. Afterwards it is raised by one only
     * when it has fallen to 0 or below. Example: -1 becomes 0, which no longer triggers the
     * default-group branch of refreshChannels.
     */
    public void resetRetryCount() {
        if (!this.initialized) {
            this.retryCount.set(4);
        } else if (this.retryCount.get() < 1) {
            this.retryCount.incrementAndGet();
        }
    }

    /**
     * While attempts remain and no fetch has started, one AppListRequest is sent, the budget drops
     * by one and initialized is set. Once the budget is negative, default groups are added and
     * listeners told instead. Example: from 4, the first call sends a request and leaves 3; later
     * calls do nothing while initialized stays true.
     */
    public void refreshChannels() {
        if (this.retryCount.get() >= 0 && !this.initialized) {
            this.retryCount.decrementAndGet();
            new AppListRequest(this.fetchCallback).execute();
            this.initialized = true;
        } else if (this.retryCount.get() < 0) {
            addDefaultGroups();
            notifyGroupListChanged();
        }
    }

    /**
     * Acts only on an existing, empty main list in the user data. Groups are appended through
     * addChannel, "g181" first, each with the same value as groupId and fromId, and the icons are
     * drawable resource ids stored as strings.
     */
    public void addDefaultGroups() {
        List<ChannelGroup3> chlList = UserManager.getInstance().getUserData().getChannels();
        if (chlList != null && chlList.isEmpty()) {
            ChannelGroup3 group = new ChannelGroup3();
            group.groupId = "g181";
            group.fromId = "g181";
            group.name = "一点资讯";
            group.icon = String.valueOf(R.drawable.tab_home);
            group.iconHighlight = String.valueOf(R.drawable.tab_home_h);
            UserManager.getInstance().getUserData().addChannel(group);
            group = new ChannelGroup3();
            group.groupId = "g184";
            group.fromId = "g184";
            group.name = "视频";
            group.icon = String.valueOf(R.drawable.tab_video);
            group.iconHighlight = String.valueOf(R.drawable.tab_video_h);
            UserManager.getInstance().getUserData().addChannel(group);
        }
    }

    /**
     * contains is checked first, so each listener is registered once.
     */
    public void addGroupListListener(GroupListChangeListener listener) {
        if (!this.groupListListeners.contains(listener)) {
            this.groupListListeners.add(listener);
        }
    }

    public void removeGroupListListener(GroupListChangeListener listener) {
        this.groupListListeners.remove(listener);
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        if (!this.groupChangeListeners.contains(listener)) {
            this.groupChangeListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        this.groupChangeListeners.remove(listener);
    }

    public ChannelGroup3 getGroup(String groupId) {
        return UserManager.getInstance().getUserData().findChannelById(groupId);
    }

    /**
     * Falls back to "g181" when no current id is configured, whereas getCurrentGroup falls back to
     * the configured default group id.
     */
    public String getCurrentGroupId() {
        return TextUtils.isEmpty(AppConfig.getInstance().currentGroupId) ? "g181" : AppConfig.getInstance().currentGroupId;
    }

    public ChannelGroup3 getCurrentGroup() {
        ChannelGroup3 group = getGroup(AppConfig.getInstance().currentGroupId);
        return group == null ? getGroup(AppConfig.getInstance().defaultGroupId) : group;
    }

    public boolean isDefaultGroupSubscribed() {
        return UserManager.getInstance().getUserData().hasFlaggedFirstItem(getDefaultGroup());
    }

    public List<Channel> getChannels(String groupId) {
        return getGroupChannelList(groupId);
    }

    /**
     * Only a group whose fromId is "g181" gets a count; any other or missing group gives 0.
     */
    public int getVisibleCount(String groupId) {
        ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
        if (group == null || !"g181".equals(group.fromId)) {
            return 0;
        }
        return countLeadingChannels(group);
    }

    public Channel getChannelById(String channelId, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g181";
        }
        return UserManager.getInstance().getUserData().lookupItem(channelId, groupId);
    }

    /**
     * Searches "g181" instead of the configured default when that default is empty or channelId
     * equals "u32999" ignoring case; matching is by channelId or fromId.
     */
    public Channel getChannelFromCache(String channelId) {
        String groupId = AppConfig.getInstance().defaultGroupId;
        if (TextUtils.isEmpty(groupId) || "u32999".equalsIgnoreCase(channelId)) {
            groupId = "g181";
        }
        return UserManager.getInstance().getUserData().lookupItem(channelId, groupId);
    }

    /**
     * The argument is compared with channel names through findItem, not with ids.
     */
    public Channel getChannelWithDefaultGroup(String channelId) {
        String groupId = AppConfig.getInstance().defaultGroupId;
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g181";
        }
        return UserManager.getInstance().getUserData().findItem(channelId, groupId);
    }

    /**
     * Name lookup like getChannelWithDefaultGroup, but Kstock channels are skipped.
     */
    public Channel getChannelInGroup(String channelId) {
        String groupId = AppConfig.getInstance().defaultGroupId;
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g181";
        }
        return UserManager.getInstance().getUserData().findNonMetaItem(channelId, groupId);
    }

    /**
     * The argument is matched against channelId or fromId, and only among media channels, through
     * findItemByLabel.
     */
    public Channel getChannelByName(String channelName) {
        String groupId = AppConfig.getInstance().defaultGroupId;
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g181";
        }
        return UserManager.getInstance().getUserData().findItemByLabel(channelName, groupId);
    }

    /**
     * True when the channel's channelId or fromId equals channelId, via the user data's
     * matchesName.
     */
    public boolean isChannelInGroup(String channelId, Channel channel) {
        return UserManager.getInstance().getUserData().matchesName(channelId, channel);
    }

    public Channel getDefaultChannel() {
        return UserManager.getInstance().getUserData().findMarkedItem("g181");
    }

    public boolean isDefaultSubscribed(Channel channel) {
        return channel != null && UserManager.getInstance().getUserData().containsMetaItem(channel, "g181");
    }

    /**
     * Returns false when there is no user data, or when force is false and group "g181" already
     * passes isGroupReady. Otherwise, unless force is set, default groups are added to an empty
     * list and listeners are told; then the budget is reset and a refresh attempted. Example:
     * force false with an empty main list adds both defaults, notifies, calls resetRetryCount and
     * refreshChannels, and returns true.
     */
    public boolean ensureGroupsLoaded(boolean force) {
        boolean result = true;
        if (UserManager.getInstance().getUserData() == null) {
            result = false;
        } else if (force) {
            result = force;
        } else if (UserManager.getInstance().getUserData().getChannelCount() < 1) {
            getInstance().addDefaultGroups();
            notifyGroupListChanged();
            result = !false;
        } else if (getInstance().isGroupReady()) {
            result = force;
        } else {
            getInstance().addDefaultGroups();
            notifyGroupListChanged();
            result = !false;
        }
        if (result) {
            getInstance().resetRetryCount();
            getInstance().refreshChannels();
        }
        return result;
    }

    public void reportChannelAction(Channel channel, String from, ActionCallback callback) {
        reportChannelAction("g181", channel, from, Integer.MAX_VALUE, callback);
    }

    /**
     * type is -1 for Kstock channels and 1 otherwise, and it fills sendChannelAction's action
     * position, while this method's action fills the traceAction position and the flags are 0. The
     * trace value becomes 0 when groupId names an entry in the group-typed list. The short
     * overload uses "g181" and Integer.MAX_VALUE.
     */
    public void reportChannelAction(String groupId, Channel channel, String from, int action, ActionCallback callback) {
        int type;
        if (Channel.isKstockChannel(channel)) {
            type = -1;
        } else {
            type = 1;
        }
        if (!(TextUtils.isEmpty(groupId) || UserManager.getInstance().getUserData().findGroupChannel(groupId) == null)) {
            action = 0;
        }
        sendChannelAction(groupId, from, action, callback, type, 0, channel);
    }

    /**
     * Only groups accepted by ChannelGroup3.isGroup are edited; others are only logged. New
     * channels go in at index 1, and each non-null one is marked new under its channelId, or its
     * fromId when the id is empty. An empty groupId or a null or empty list does nothing.
     */
    public void addChannelsToGroup(List<Channel> channels, String groupId) {
        if (!TextUtils.isEmpty(groupId) && channels != null && channels.size() >= 1) {
            ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
            if (ChannelGroup3.isGroup(group)) {
                group.insertChannels(1, channels);
                Iterator<Channel> iterator = channels.iterator();
                while (iterator.hasNext()) {
                    String channelId;
                    Channel channel = iterator.next();
                    if (channel == null) {
                        channelId = null;
                    } else if (TextUtils.isEmpty(channel.channelId)) {
                        channelId = channel.fromId;
                    } else {
                        channelId = channel.channelId;
                    }
                    if (!TextUtils.isEmpty(channelId)) {
                        HipuApplication.getInstance().addNewChannel(channelId);
                    }
                }
            } else {
                LogHelper.logInfo(TAG, "group is not interest group, please check it");
            }
        }
    }

    /**
     * Mirror of addChannelsToGroup: removes by id and clears the new mark for each non-empty id.
     */
    public void removeChannelsFromGroup(List<String> channelIds, String groupId) {
        if (!TextUtils.isEmpty(groupId) && channelIds != null && channelIds.size() >= 1) {
            ChannelGroup3 group = UserManager.getInstance().getUserData().findChannelById(groupId);
            if (ChannelGroup3.isGroup(group)) {
                group.removeChannelsByIds(channelIds);
                Iterator<String> iterator = channelIds.iterator();
                while (iterator.hasNext()) {
                    String channelId = iterator.next();
                    if (!TextUtils.isEmpty(channelId)) {
                        HipuApplication.getInstance().removeNewChannel(channelId);
                    }
                }
            } else {
                LogHelper.logInfo(TAG, "group is not interest group, please check it");
            }
        }
    }

    public void addChannelToGroup(Channel channel, ChannelGroup3 group) {
        if (group != null && channel != null) {
            if (ChannelGroup3.isGroup(group)) {
                group.insertChannel(1, channel);
                String channelId = TextUtils.isEmpty(channel.channelId) ? channel.fromId : channel.channelId;
                if (!TextUtils.isEmpty(channelId)) {
                    HipuApplication.getInstance().addNewChannel(channelId);
                }
            } else {
                LogHelper.logInfo(TAG, "group is not interest group, please check it");
            }
        }
    }

    /**
     * Removal uses channelId only, while the new mark that is cleared uses channelId, or fromId
     * when the id is empty.
     */
    public void removeChannelFromGroup(Channel channel, ChannelGroup3 group) {
        if (group != null && channel != null) {
            if (ChannelGroup3.isGroup(group)) {
                group.removeChannelById(channel.channelId);
                String channelId = TextUtils.isEmpty(channel.channelId) ? channel.fromId : channel.channelId;
                if (!TextUtils.isEmpty(channelId)) {
                    HipuApplication.getInstance().removeNewChannel(channelId);
                }
            } else {
                LogHelper.logInfo(TAG, "group is not interest group, please check it");
            }
        }
    }

    /**
     * The request is built from channel.channelId; the channelId argument only reaches the
     * callback. The started task is returned so the caller can keep it.
     */
    public ApiTask runChannelTask(String channelId, Channel channel, StatusCallback status) {
        ChannelSubscription request = new ChannelSubscription(new ChannelRunCallback(this, channelId, channel, status));
        request.setChannelId(channel.channelId);
        request.execute();
        return request;
    }

    /**
     * The callback receives from and the removed channels, and the started edit task is returned.
     */
    public ApiTask runChannelTasks(List<Channel> addChannels, List<Channel> removeChannel, String addGroup, String from, ChannelsCallback callback) {
        ChannelEditTask request = new ChannelEditTask(new ChannelsRunCallback(this, from, removeChannel, callback));
        request.buildBody(addChannels, removeChannel, addGroup, from);
        request.execute();
        return request;
    }

    /**
     * Result interfaces used by the internal request callbacks; the int values are status codes,
     * such as the 1 and 5 that sendChannelAction reports.
     */
    public interface GroupCallback {
        void onGroupResult(int i, ChannelGroup3 channelGroup);
    }

    public interface ListCallback {
        void onListResult(int i, List<Channel> list);
    }

    public interface ChannelsCallback {
        void onChannelsLoaded(List<Channel> updatedChannels, List<String> deletedIds, int resultCode);
    }

    public interface GroupListener {
        void onStatus(int i);

        void onGroupLoaded(ChannelGroup3 channelGroup);
    }

    public interface ResultCallback {
        void onResult(int i, String str);
    }

    public interface StatusCallback {
        void onStatus(int i);
    }

    public interface ActionCallback {
        void onAction(int i, Channel channel);
    }

    public interface GroupListChangeListener {
        void onGroupListChanged();
    }

    public interface GroupChangeListener {
        void onGroupChanged(int i, ChannelGroup3 channelGroup);
    }
}
