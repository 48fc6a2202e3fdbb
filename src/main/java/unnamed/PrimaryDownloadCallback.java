/*
 * Download callback for the primary slot: on success, if the file exists at the reported path, it
 * records that path in AdCardRepository and posts the item; a failure is only logged.
 */
package unnamed;

final class PrimaryDownloadCallback implements AdResourceDownloadManager.DownloadCallback {
    final AdItem ad;

    PrimaryDownloadCallback(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public void onSuccess(String url, String pPath) {
        LogHelper.logError("IconAdLog", "Download image successfully for url " + url);
        if (IconAdManager.fileExists(pPath)) {
            AdCardRepository.getInstance().updateImageCachePath(url, pPath);
            IconAdManager.postPrimary(ad);
        }
    }

    @Override
    public void onFailure(String url) {
        LogHelper.logError("IconAdLog", "Download image failed for url " + url);
    }
}
