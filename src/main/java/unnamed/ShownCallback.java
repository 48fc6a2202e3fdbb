/*
 * Finishes the starter's SplashActivity when the controller's flow reports that the splash screen
 * is done.
 */
package unnamed;

import com.wellatro.ad.ui.splash.SplashActivity;

class ShownCallback implements SplashPresenter.SplashShownListener {

    final SplashStarter starter;

    ShownCallback(SplashStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onShown() {
        SplashActivity.finishSplash(starter.activity);
    }
}
