package unnamed;

/**
 * Empty task that getTask returns when the queue is empty.
 */
class NoOpTask implements Runnable {
    final ImageLoader loader;

    NoOpTask(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    @Override
    public void run() {
    }
}
