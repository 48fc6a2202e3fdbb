/*
 * Handles the result of re-downloading a buoy image whose cached copy could not be decoded.
 */
package unnamed;

import android.util.Log;

class BuoyDownloadListener implements AdResourceDownloadManager.DownloadCallback {
    final BuoyView buoyView;

    BuoyDownloadListener(BuoyView buoyView) {
        this.buoyView = buoyView;
    }

    @Override
    public void onSuccess(String url, String path) {
        Log.d("IconAdLog", "Download image successfully for url " + url);
        // The path goes into AdCardRepository, where BuoyView looks up cached paths, only if the
        // file exists. Failures are just logged.
        if (IconAdManager.fileExists(path)) {
            AdCardRepository.getInstance().updateImageCachePath(url, path);
        }
    }

    @Override
    public void onFailure(String url) {
        Log.d("IconAdLog", "Download image failed for url " + url);
    }
}
