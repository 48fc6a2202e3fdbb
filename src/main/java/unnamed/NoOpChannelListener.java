package unnamed;

/**
 * Default listener, so notifyListener has a target without callers setting one.
 */
final class NoOpChannelListener implements Channel.ChannelListener {
    @Override
    public void onChanged() {

    }
}
