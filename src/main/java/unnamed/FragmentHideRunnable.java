/*
 * Posted task that hides the fragment's loading view by calling hideLoadingFor with false;
 * FragmentRetryRunnable passes true instead.
 */
package unnamed;

import com.wellatro.news.ui.YdWebViewFragment;

public class FragmentHideRunnable implements Runnable {
    final YdWebViewFragment fragment;

    public FragmentHideRunnable(YdWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        YdWebViewFragment.hideLoadingFor(this.fragment, false);
    }
}
