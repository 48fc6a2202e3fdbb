/*
 * Sets up and starts the splash check for a SplashActivity. It copies the session type (default 1)
 * and push flag from the intent, creates a SplashController and forwards those values. It installs
 * ShownCallback before calling checkLaunchScreen, so the listener is in place when the flow ends.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.ad.ui.splash.SplashActivity;

public class SplashStarter implements Runnable {
    final SplashActivity activity;

    public SplashStarter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            activity.setSessionType(intent.getIntExtra("session_type", 1));
            activity.setPushSplash(intent.getBooleanExtra("is_push_splash", false));
        }
        activity.setController(new SplashController(activity));

        activity.getController().setSessionType(activity.getSessionType());
        activity.getController().setLaunchFinished(activity.isPushSplash());

        activity.getController().setShownListener(new ShownCallback(SplashStarter.this));
        activity.getController().checkLaunchScreen();

        Logger.logVerbose("AdvertisementLog", "machine start.");

    }
}
