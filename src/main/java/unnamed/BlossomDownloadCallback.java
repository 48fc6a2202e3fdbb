/*
 * Download callback for blossom images that only logs each success and failure under the blossom
 * log tag and starts no other work.
 */
package unnamed;

import unnamed.AdResourceDownloadManager.DownloadCallback;

final class BlossomDownloadCallback implements DownloadCallback {
    @Override
    public void onSuccess(String url, String localPath) {
        LogHelper.logError("BlossomAdLog",
                "Download image succeed for url " + url);
    }

    @Override
    public void onFailure(String url) {
        LogHelper.logError("BlossomAdLog",
                "Download image failed for url " + url);

    }
}
