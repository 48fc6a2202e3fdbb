/*
 * Splash shown-listener installed by NavibarDrawerListener for each slide session. Once the splash
 * reports it has been shown, it closes the slide splash through that listener's activity.
 */
package unnamed;

class SlideSplashCloseCallback implements SplashPresenter.SplashShownListener {
    final NavibarDrawerListener drawerListener;

    SlideSplashCloseCallback(NavibarDrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    @Override
    public void onShown() {
        drawerListener.activity.closeSlideSplash();
    }
}
