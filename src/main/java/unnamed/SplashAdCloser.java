/*
 * Listener that closes the given splash activity as soon as the presenter reports that the splash
 * has been shown.
 */
package unnamed;

import com.wellatro.ad.ui.splash.SplashActivity;

public class SplashAdCloser implements SplashPresenter.SplashShownListener {
    final SplashActivity activity;

    public SplashAdCloser(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        SplashActivity.finishSplash(activity);
    }
}
