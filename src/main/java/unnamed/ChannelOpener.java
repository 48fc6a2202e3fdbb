package unnamed;

import java.util.Collections;

/**
 * Moves a booked channel into another of the user's groups: booked there on the server, then
 * moved between the groups held here.
 */
public final class ChannelOpener {
    private ChannelOpener() {
    }

    /** Nothing happens when no group has that name or the channel is already in it. */
    public static void moveToGroup(Channel channel, String groupName, String channelId, boolean createGroup, String source) {
        ChannelManager userData = UserManager.getInstance().getUserData();
        ChannelGroup3 fromGroup = userData.findGroupByChannel(channelId);
        ChannelGroup3 toGroup = null;
        for (ChannelGroup3 group : userData.getChannels()) {
            if (groupName.equalsIgnoreCase(group.name)) {
                toGroup = group;
                break;
            }
        }
        if (toGroup == null || toGroup == fromGroup) {
            return;
        }
        ChannelManager.getInstance().reportChannelAction(toGroup.groupId, channel, source, 0, null);
        ChannelManager.getInstance().addChannelToGroup(channel, toGroup);
        if (fromGroup != null) {
            ChannelManager.getInstance().removeChannelsFromGroup(Collections.singletonList(channelId), fromGroup.groupId);
        }
        EventReporter.reportChannelMove(source, channel, fromGroup, toGroup, false);
    }
}
