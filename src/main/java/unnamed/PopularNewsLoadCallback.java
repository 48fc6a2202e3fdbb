/*
 * Forwards a finished popular-news request to the StreamCard's task listener. If a refresh was
 * requested meanwhile, it then runs it and records the refresh with RefreshThrottle.
 */
package unnamed;

class PopularNewsLoadCallback implements ChannelNewsRequest.ChannelNewsListener {
    final StreamCard owner;

    PopularNewsLoadCallback(StreamCard card) {
        owner = card;
    }

    @Override
    public void onLoaded(ChannelNewsRequest channelNewsRequest) {
        owner.taskListener.onTaskFinished(channelNewsRequest);
        if (owner.pendingRefresh) {
            owner.refresh();
            RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.POPULAR_NEWS);
        }
    }

}
