/*
 * Delayed task that reveals the fragment's splash background after an ad click. It does nothing
 * once the view is gone or the fragment is detached.
 */
package unnamed;

import android.view.View;

class ShowBackgroundTask implements Runnable {
    final SplashScreenFragment fragment;

    ShowBackgroundTask(SplashScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.splashBg != null && this.fragment.getActivity() != null) {
            this.fragment.splashBg.setVisibility(View.VISIBLE);
        }

    }
}
