/*
 * Download callback used by loadIconAd: on success, if the file exists at the reported path, it
 * records that path in AdCardRepository and posts the item to the fallback slot when showNow is
 * true, or otherwise to the secondary slot; a failure is only logged.
 */
package unnamed;

class ShowDownloadCallback implements AdResourceDownloadManager.DownloadCallback {
    final IconAdManager owner;
    final boolean showNow;
    final AdItem ad;

    ShowDownloadCallback(IconAdManager owner, boolean showNow, AdItem ad) {
        this.owner = owner;
        this.showNow = showNow;
        this.ad = ad;
    }

    @Override
    public void onSuccess(String url, String pPath) {
        LogHelper.logError("IconAdLog", "Download image successfully for url " + url);
        if (IconAdManager.fileExists(pPath)) {
            AdCardRepository.getInstance().updateImageCachePath(url, pPath);
            if (showNow) {
                IconAdManager.postFallback(ad);
            } else {
                IconAdManager.postSecondary(ad);
            }
        }
    }

    @Override
    public void onFailure(String url) {
        LogHelper.logError("IconAdLog", "Download image failed for url " + url);
    }
}
