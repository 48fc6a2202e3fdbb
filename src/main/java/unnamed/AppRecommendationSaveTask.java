/*
 * Deferred runnable that writes the given apps to file through the activity held by the callback
 * that posted it.
 */
package unnamed;

class AppRecommendationSaveTask implements Runnable {

    final AppRecommendationCallback callback;
    final RecommendedApp[] apps;

    AppRecommendationSaveTask(AppRecommendationCallback callback, RecommendedApp[] apps) {
        this.callback = callback;
        this.apps = apps;
    }

    public void run() {
        this.callback.activity.saveRecommendedAppToFile(this.apps);
    }
}
