package unnamed;

/**
 * Posted by FeedUpdateCallback with a 300 ms delay. It replays onUpdated with the original
 * arguments.
 */
class RefreshRetryLong implements Runnable {
    final FeedUpdateCallback owner;
    final int position;
    final boolean flag;
    final int extra;

    RefreshRetryLong(FeedUpdateCallback owner, int position, boolean flag, int extra) {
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
