package unnamed;

import com.wellatro.ad.ui.splash.SplashAdActivity;

/**
 * Runnable that closes the given splash activity when it runs.
 */
public class SplashAdCloseTask implements Runnable {
    final SplashAdActivity activity;

    public SplashAdCloseTask(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashAdActivity.closeSplash(activity);
    }
}
