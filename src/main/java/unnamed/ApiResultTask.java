package unnamed;

import android.os.AsyncTask;

/**
 * After the splash answer: keeps the other ads that came with it (pull-to-refresh, floating and
 * blossom ads) off the main thread.
 */
class ApiResultTask extends AsyncTask<SplashAdRequest, Void, Void> {
    final SplashResponseCallback callback;

    ApiResultTask(SplashResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(SplashAdRequest... requests) {
        SplashAdRequest request = requests.length > 0 ? requests[0] : null;
        if (request == null) {
            return null;
        }
        if (AdConfig.getInstance().isPtrEnabled()) {
            PtrAdManager.refreshPtrAds(request.getPtrAds());
        }
        if (AdConfig.getInstance().isFloatingEnabled()) {
            FloatingAdDisplayManager.syncOfflineAds(request.getFloatingAds());
        }
        if (AdConfig.getInstance().isBlossomEnabled()) {
            BlossomAdManager.prefetchImages(request.getBlossomAds());
        }
        return null;
    }
}
