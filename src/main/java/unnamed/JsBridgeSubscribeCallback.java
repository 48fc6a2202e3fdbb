package unnamed;

class JsBridgeSubscribeCallback implements ChannelManager.ActionCallback {
    final WebJsBridge bridge;

    JsBridgeSubscribeCallback(WebJsBridge webJsBridge, String channelId) {
        this.bridge = webJsBridge;
        this.channelId = channelId;
    }

    public final String channelId;

    @Override
    public void onAction(int code, Channel channel) {
        boolean success;
        if (code == 0) {
            success = true;
        } else {
            success =  false;
        }
        this.bridge.postChannelEvent(true, this.channelId, success);
    }
}
