/*
 * Do-nothing listener for channel and group callbacks; Channel uses it as its default listener.
 */
package unnamed;

final class NoOpChannelListener implements Channel.ChannelListener, ChannelManager.GroupListener {
    @Override
    public void onChanged() {

    }

    @Override
    public void onGroupLoaded(ChannelGroup3 group) {

    }

    @Override
    public void onStatus(int status) {

    }
}
