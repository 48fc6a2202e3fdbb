package unnamed;

/**
 * Posted by FeedUpdateCallback with a 100 ms delay when there is no load state. It replays onUpdated
 * unchanged.
 */
class RefreshRetryShort implements Runnable {
    final FeedUpdateCallback owner;
    final int position;
    final boolean flag;
    final int extra;

    RefreshRetryShort(FeedUpdateCallback owner, int position, boolean flag, int extra) {
        this.owner = owner;
        this.position = position;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public void run() {
        owner.onUpdated(position, flag, extra);
    }
}
