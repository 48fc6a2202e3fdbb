package unnamed;

/**
 * Download callback that removes a URL from PtrAdManager's scheduled set on both success and
 * failure, so that URL can be scheduled again; a null set or an absent URL is ignored.
 */
final class PtrImageCleanupCallback implements PtrAdManager.PtrImageCallback {

    @Override
    public void onDownloadSuccess(String imgUrl) {
        if (PtrAdManager.scheduledUrls != null && PtrAdManager.scheduledUrls.contains(imgUrl)) {
            PtrAdManager.scheduledUrls.remove(imgUrl);
        }
    }

    @Override
    public void onDownloadFailed(String imgUrl) {
        if (PtrAdManager.scheduledUrls != null && PtrAdManager.scheduledUrls.contains(imgUrl)) {
            PtrAdManager.scheduledUrls.remove(imgUrl);
        }
    }
}
