package unnamed;

import java.util.List;

/**
 * Group calls that the channel manager sends on its own. UserApi.updateGroups sends the same
 * update; this stands until UserApi builds.
 */
public final class MobileApi {
    private MobileApi() {
    }

    /**
     * Sends each group's channel order to the server; the callback hears about each stored group.
     */
    public static void updateGroups(List<ChannelGroup3> groups, unnamed.TaskListener callback) {
        for (ChannelGroup3 group : groups) {
            String[] ids = new String[group.channels.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = group.channels.get(i).channelId;
            }
            ChannelUpdateRequest request = new ChannelUpdateRequest(callback);
            request.update(group.groupId, group.name, ids, null, null);
            request.execute();
        }
    }
}
