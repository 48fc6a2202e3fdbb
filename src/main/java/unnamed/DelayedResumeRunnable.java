package unnamed;

import com.wellatro.news.ui.YdWebViewFragment;

/**
 * Clears the fragment's loaded flag after the delay, which enables downloads again.
 */
class DelayedResumeRunnable implements Runnable {
    final FragmentWebViewClient owner;

    DelayedResumeRunnable(FragmentWebViewClient owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted 3000 ms after a url is handed to YdWebViewActivity. Until it runs,
        // FragmentDownloadListener ignores downloads.
        YdWebViewFragment.setHasLoaded(this.owner.fragment, false);
    }
}
