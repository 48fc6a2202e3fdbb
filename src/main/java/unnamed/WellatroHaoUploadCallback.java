package unnamed;

/**
 * actionType 0 is reported as subscribe success; any other value as failure. Nothing is sent after
 * release.
 */
class WellatroHaoUploadCallback implements ChannelManager.ActionCallback {
    final CategoryLoader owner;
    WellatroHaoUploadCallback(CategoryLoader categoryLoader) {
        this.owner = categoryLoader;
    }
    @Override
    public void onAction(int actionType, Channel result) {
        if (actionType == 0) {
            if (owner.listener != null) {
                owner.listener.onSubscribeSucceeded();
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onSubscribeFailed();
            }
        }
    }
}
