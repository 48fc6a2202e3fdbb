package unnamed;

import com.wellatro.ad.ui.splash.SplashAdActivity;

/**
 * Closes the splash activity once the presenter reports that the splash has been shown.
 */
public class SplashAdCloser implements SplashPresenter.SplashShownListener {
    final SplashAdActivity activity;

    public SplashAdCloser(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        SplashAdActivity.closeSplash(activity);
    }
}
