/*
 * A JSON callback for a successful call. When the reply sets need_reload_channels to 1 and
 * skipReload is false, it makes ChannelManager force-load the channel groups.
 */
package unnamed;

import org.json.JSONObject;

final class ChannelReloadCallback implements UserApi.JsonCallback {
    final boolean skipReload;
    ChannelReloadCallback(boolean needBe) {
        skipReload = needBe;
    }

    @Override
    public void onResult(int code, JSONObject response) {

        if (code == 0 && !skipReload
                && JsonUtils.getInt(response, "need_reload_channels", 0) == 1) {
            ChannelManager.getInstance().ensureGroupsLoaded(true);
        }

    }

    @Override
    public void onError(int code, String message){

    }
}
