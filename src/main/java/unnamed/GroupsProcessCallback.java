package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps each group the server stored back and reports it to the listener, then the status of
 * the whole update.
 */
class GroupsProcessCallback implements UserApi.JsonCallback {
    final ChannelManager owner;
    final ChannelManager.GroupListener listener;

    GroupsProcessCallback(ChannelManager owner, ChannelManager.GroupListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, JSONObject result) {
        JSONArray groups = result != null ? result.optJSONArray("groups") : null;
        for (int i = 0; code == 0 && groups != null && i < groups.length(); i++) {
            ChannelGroup3 group = ChannelGroup3.parseGroup(groups.optJSONObject(i));
            if (group != null) {
                UserManager.getInstance().getUserData().addChannel(group);
                if (listener != null) {
                    listener.onGroupLoaded(group);
                }
            }
        }
        owner.notifyGroupListChanged();
        if (listener != null) {
            listener.onStatus(code);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onStatus(code);
        }
    }
}
