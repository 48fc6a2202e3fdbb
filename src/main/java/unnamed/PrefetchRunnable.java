package unnamed;

/**
 * Opens the current ad item when the player reports a click on its image ad.
 */
class PrefetchRunnable implements Runnable {
    final VideoCardFragment fragment;
    PrefetchRunnable(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void run() {
        AdActionHandler.of(fragment.newsItem).open(fragment.getContext());
    }
}
