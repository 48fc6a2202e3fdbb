package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.Iterator;

class WebUnfollowCallback implements TaskListener {
    final WebJsBridge bridge;

    WebUnfollowCallback(WebJsBridge webJsBridge, Channel channel, String channelId) {
        this.bridge = webJsBridge;
        this.channel = channel;
        this.channelId = channelId;
    }

    public final Channel channel;

    public final String channelId;

    @Override
    public void onTaskFinished(Task task) {
        boolean unorderSuccess = task.getResult().isSuccess();
        if (unorderSuccess && Channel.isMediaChannel(this.channel)) {
            ToastUtil.show("已取消关注", true);
        }
        this.bridge.postChannelEvent(false, this.channelId, unorderSuccess);
        if (!unorderSuccess) {
            return;
        }
        // Drop the first matching channel from the cached "g181" group
        for (int i = 0; i < 1; i++) {
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
            if (!(group == null || group.channels == null)) {
                Iterator<Channel> it = group.channels.iterator();
                while (it.hasNext()) {
                    Channel ch = it.next();
                    if (ch != null && (TextUtils.equals(this.channelId, ch.channelId) || TextUtils.equals(this.channelId, ch.fromId))) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        HipuApplication.getInstance().removeNewChannel(this.channel.channelId);
        if (!HipuApplication.getInstance().isInYidianhaoChannel) {
            String defaultGroupId = CommonBusinessModule.getInstance().defaultGroupId;
            ChannelManager.getInstance().dispatchGroupChanged(0, GlobalDataCache.getInstance().getUserData().getGroupById(defaultGroupId));
        }
        ChannelManager.getInstance().notifyGroupListChanged();
    }

    @Override
    public void onCancel() {
    }
}
