package unnamed;

final class NoopChannelListener implements ChannelManager.GroupListener {
    @Override
    public void onGroupLoaded(ChannelGroup group) {

    }

    @Override
    public void onStatus(int status) {

    }
}
