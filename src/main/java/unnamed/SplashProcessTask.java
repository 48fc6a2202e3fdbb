/*
 * Carries an API result onto the controller's main-looper queue. There run hands the splash array
 * and the success flag, named showNow, to onFetchResult.
 */
package unnamed;

class SplashProcessTask implements Runnable {
    final SplashPresenter presenter;
    final SplashConfig[] splashConfigs;
    final boolean showNow;

    SplashProcessTask(SplashPresenter presenter, SplashConfig[] splashConfigs, boolean showNow) {
        this.presenter = presenter;
        this.splashConfigs = splashConfigs;
        this.showNow = showNow;
    }

    @Override
    public void run() {
        presenter.controller.onFetchResult(splashConfigs, showNow);
    }
}
