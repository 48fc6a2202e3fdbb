package unnamed;

import java.io.File;

/**
 * Download callback for one floating ad's image. On success it checks that the saved file is
 * present, records the URL-to-path cache entry and adds the ad to the display manager's list; a
 * failure is only logged.
 */
final class FloatingAdDownloadCallback implements AdResourceDownloadManager.DownloadCallback {
    final AdItem adItem;

    FloatingAdDownloadCallback(AdItem ad) {
        this.adItem = ad;
    }


    @Override
    public void onSuccess(String url, String savePath) {
        LogHelper.logError("FloatingAdLog", "Download image successfully for url " + url);
        File file = new File(savePath);
        // A success report whose file is missing leaves the ad out of the list.
        if(file.exists() ){
            FloatingAdManager.getInstance().updateImageCachePath(url, savePath);
            FloatingAdDisplayManager.floatingAdList.add( adItem);
        }
    }

    @Override
    public void onFailure(String url) {
        LogHelper.logError("FloatingAdLog", "Download image failed for url " + url);
    }
}
