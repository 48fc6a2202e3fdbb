package unnamed;

class ChannelSubscribeCallback2 implements ChannelManager.ActionCallback {
    final WebJsBridge bridge;

    ChannelSubscribeCallback2(WebJsBridge webJsBridge, String str) {
        this.bridge = webJsBridge;
        this.channelId = str;
    }

    public final String channelId;

    @Override
    public void onAction(int i, Channel channel) {
        boolean success;
        if (i == 0) {
            success = true;
        } else {
            success =  false;
        }
        this.bridge.postChannelEvent(true, this.channelId, success);
    }
}
