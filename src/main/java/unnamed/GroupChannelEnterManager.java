/*
 * A lazily created singleton that keeps track of which group and channel the app should return to.
 * Setters record a pending group/channel pair, and saveCurrentState remembers the last channel per
 * group. resetGroup uses up the pending group, either handing it to a GroupResetHandler or opening
 * AppPreviewActivity. resetChannel fills in the pending channel and lets a ChannelResetHandler
 * clear it. reset restores default values unless the pair was set after login. While disabled,
 * both reset methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.app.AppPreviewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChannelEnterManager {
    /**
     * Volatile so the double-checked locking in getInstance cannot publish a half-built instance.
     */
    private static volatile GroupChannelEnterManager instance;

    private String groupFromId;

    private String channelFromId;

    private String defaultGroupId;

    private ChannelResetHandler channelResetHandler;

    private GroupResetHandler groupResetHandler;

    /**
     * True when the pending pair came from setGroupAndChannelAfterLogin; the next reset() keeps
     * that pair once and then clears the flag.
     */
    private boolean loggedInSet;

    /**
     * Maps a group id to the last channel id saved for it. It is cleared on every reset().
     */
    private Map<String, String> channelByGroup = new HashMap<>();

    private boolean disabled = false;

    private GroupChannelEnterManager() {
        // Because this is a singleton, the group-list listener is registered once per process.
        ChannelManager.getInstance().addGroupListListener(new DefaultGroupRefreshListener(this));
    }

    public static GroupChannelEnterManager getInstance() {
        if (instance == null) {
            synchronized (GroupChannelEnterManager.class) {
                if (instance == null) {
                    instance = new GroupChannelEnterManager();
                }
            }
        }

        return instance;
    }

    // 设置group和相关的group channel
    public void setGroupAndChannel(String lastGroupId, String lastDefaultGroupChannelId) {
        FileLogger.logInfo("GroupChannelEnterManager", "setGroupAndChannel : groupFromId " + lastGroupId + ", channelFromId " + lastDefaultGroupChannelId);
        channelFromId = lastDefaultGroupChannelId;
        groupFromId = lastGroupId;
        loggedInSet = false;
    }

    // 设置login之后的group和相关的group channel
    public void setGroupAndChannelAfterLogin(String lastGroupId, String lastDefaultGroupChannelId) {
        FileLogger.logInfo("GroupChannelEnterManager", "setGroupAndChannelAfterLogin : groupFromId " + lastGroupId + ", channelFromId " + lastDefaultGroupChannelId);
        channelFromId = lastDefaultGroupChannelId;
        groupFromId = lastGroupId;
        loggedInSet = true;
    }

    // 获取默认的group channel id。
    public String getDefaultGroupId(boolean redetect) {
        // The result is cached. redetect recomputes it, but the old value is not cleared first, so
        // if no channel qualifies the previous result is kept.
        if (defaultGroupId == null || redetect) {
            String localName = GlobalDataCache.getInstance().getUserData().getChannelName("一点资讯", "g181");
            if (TextUtils.isEmpty(localName)) {
                localName = "g181";
            }
            // Falls back to all channels only when the filtered list is null, not when it is
            // empty.
            List<Channel> defaultChannels = ChannelManager.getInstance().getFilteredChannels(localName);
            if (defaultChannels == null) {
                defaultChannels = ChannelManager.getInstance().getAllChannels(localName);
            }
            if (defaultChannels != null && !defaultChannels.isEmpty()) {
                for (Channel channel : defaultChannels) {
                    // The fromId of the first channel that is not super-display becomes the
                    // default.
                    if (!channel.isSuperDisplay()) {
                        defaultGroupId = channel.fromId;
                        break;
                    }
                }
            }
            if (defaultGroupId == null) {
                defaultGroupId = "-995";
            }
        }
        return defaultGroupId;
    }

    public String getChannelFromId() {
        return channelFromId;
    }

    public String getGroupFromId() {
        return groupFromId;
    }

    public void setChannelResetHandler(ChannelResetHandler channelResetHandler) {
        this.channelResetHandler = channelResetHandler;
    }

    public void setGroupResetHandler(GroupResetHandler groupResetHandler) {
        this.groupResetHandler = groupResetHandler;
    }

    // 保存当前状态
    public void saveCurrentState(String currentGroupId, String currentChannelId) {
        FileLogger.logInfo("GroupChannelEnterManager", "saveCurrentState : groupId " + currentGroupId + ", channelId " + currentChannelId);
        // Empty group ids are ignored. A null channel id can still be stored, and containsKey will
        // then find it.
        if (!TextUtils.isEmpty(currentGroupId)) {
            channelByGroup.put(currentGroupId, currentChannelId);
        }
    }

    public void reset() {
        // A pair set after login survives exactly one reset. Otherwise the group becomes "g181"
        // and the channel becomes a freshly detected default.
        if (!loggedInSet) {
            groupFromId = "g181";
            channelFromId = getDefaultGroupId(true);
        }
        loggedInSet = false;
        channelByGroup.clear();
        FileLogger.logInfo("GroupChannelEnterManager", "reset GroupFromId : " + groupFromId + ", ChannelFromId : " + channelFromId);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void resetGroup(Context context) {
        FileLogger.logInfo("GroupChannelEnterManager", "resetGroup called, GroupFromId : " + groupFromId + ", ChannelFromId : " + channelFromId);
        if (!disabled) {
            boolean fallback = true;
            // When nothing is pending, the values are taken from the current group's saved
            // channel, or from the default when the current group is "g181". fallback then becomes
            // false, marking values derived here rather than set by a caller.
            if (TextUtils.isEmpty(groupFromId) && TextUtils.isEmpty(channelFromId)) {
                if (channelByGroup.containsKey(CommonBusinessModule.getInstance().currentGroupId)) {
                    groupFromId = CommonBusinessModule.getInstance().currentGroupId;
                    channelFromId = channelByGroup.get(groupFromId);
                } else if ("g181".equals(CommonBusinessModule.getInstance().currentGroupId)) {
                    channelFromId = getDefaultGroupId(false);
                    groupFromId = "g181";
                }
                fallback = false;
            }

            // A pending group equal to the current group is dropped, so no switch happens.
            // Example: nothing pending and current "g181" give channelFromId set to the default,
            // groupFromId "g181", then null here. The channel is left for resetChannel.
            if (TextUtils.equals(groupFromId, CommonBusinessModule.getInstance().currentGroupId)) {
                groupFromId = null;
            }

            FileLogger.logInfo("GroupChannelEnterManager", "resetGroup mGroupFromId : " + groupFromId);

            if (!TextUtils.isEmpty(groupFromId)) {
                // AppPreviewActivity opens only when a handler exists and returns false. With no
                // handler, nothing opens, but the pending group is still used up.
                if (groupResetHandler != null && !groupResetHandler.onGroupReset(groupFromId, fallback)) {
                    AppPreviewActivity.launchActivity(context, 17, 0, groupFromId, groupFromId);
                }
                groupFromId = null;
            }
        }
    }

    public void resetChannel() {
        if (!disabled) {
            FileLogger.logInfo("GroupChannelEnterManager", "resetChannel mChannelFromId : " + channelFromId);
            // Only null, not an empty string, triggers the lookup of the current group's saved
            // channel.
            if (channelFromId == null) {
                if (channelByGroup.containsKey(CommonBusinessModule.getInstance().currentGroupId)) {
                    channelFromId = channelByGroup.get(CommonBusinessModule.getInstance().currentGroupId);
                }
            }

            if (channelResetHandler != null) {
                // With no handler set, the pending channel id stays in place for later calls.
                if (channelResetHandler.shouldClearChannel(channelFromId)) {
                    channelFromId = null;
                }
            }
        }
    }


    public interface GroupResetHandler {
        // 返回true代表已经处理了reset，否则，resetGroup内将会调用默认的logic
        boolean onGroupReset(String groupId, boolean fallback);
    }

    public interface ChannelResetHandler {
        // 返回true代表需要clear本轮的channelId
        boolean shouldClearChannel(String channelId);
    }
}
