/*
 * Fetches the share image to its cache path unless a file is already there; the URL is read from
 * the share runnable when this runs.
 */
package unnamed;

import java.io.File;

class ShareImageDownloadRunnable implements Runnable {
    final SharePopupRunnable owner;

    ShareImageDownloadRunnable(SharePopupRunnable sharePopupRunnable, String path) {
        this.owner = sharePopupRunnable;
        this.path = path;
    }

    public final String path;

    @Override
    public void run() {
        if (!new File(this.path).exists()) {
            new FileDownloadTask().download(this.owner.imageUrl, this.path, false);
        }
    }
}
