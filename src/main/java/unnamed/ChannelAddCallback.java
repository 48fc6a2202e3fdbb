/*
 * Relays each add-channel result from ChannelManager, unchanged, to the owning ChannelAdder's
 * resultHandler.
 */
package unnamed;

class ChannelAddCallback implements ChannelManager.ActionCallback {
    final ChannelAdder owner;

    ChannelAddCallback(ChannelAdder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int actionCode, Channel ch) {
        owner.resultHandler.onAction(actionCode, ch);
    }
}
