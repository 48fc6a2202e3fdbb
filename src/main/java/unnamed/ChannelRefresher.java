/*
 * Runnable that asks the fragment to reload its channels when it runs.
 */
package unnamed;

class ChannelRefresher implements Runnable {
    final BaseChannelFragment fragment;

    ChannelRefresher(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshChannels();
    }
}
