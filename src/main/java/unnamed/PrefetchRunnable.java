package unnamed;

/**
 * Prefetches content for the current ad item when the controller asks.
 */
class PrefetchRunnable implements Runnable {
    final VideoCardFragment fragment;
    PrefetchRunnable(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void run() {
        AdActionHandler.of(fragment.newsItem).prefetch(fragment.getContext());
    }
}
