/*
 * Runnable that closes the given activity's splash through its static finish helper, so the close
 * can be posted to a handler.
 */
package unnamed;

import com.wellatro.ad.ui.splash.SplashActivity;

public class SplashAdCloseTask implements Runnable {
    final SplashActivity activity;

    public SplashAdCloseTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.finishSplash(activity);
    }
}
