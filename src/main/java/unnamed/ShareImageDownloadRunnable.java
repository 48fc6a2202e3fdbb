package unnamed;

import java.io.File;

class ShareImageDownloadRunnable implements Runnable {
    final SharePopupRunnable owner;

    ShareImageDownloadRunnable(SharePopupRunnable sharePopupRunnable, String str) {
        this.owner = sharePopupRunnable;
        this.path = str;
    }

    public final String path;

    @Override
    public void run() {
        if (!new File(this.path).exists()) {
            new FileDownloadTask().download(this.owner.imageUrl, this.path, false);
        }
    }
}
