/*
 * Posted task that calls hideLoadingFor with true, but only if the loading view is still visible
 * when the task runs; a view already hidden is left alone.
 */
package unnamed;

import com.wellatro.news.ui.YdWebViewFragment;

public class FragmentRetryRunnable implements Runnable {
    final YdWebViewFragment fragment;

    public FragmentRetryRunnable(YdWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(YdWebViewFragment.isLoadingVisible(this.fragment)) {
            YdWebViewFragment.hideLoadingFor(this.fragment, true);
        }
    }
}
