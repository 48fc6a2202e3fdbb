/*
 * Downloads a URL to a local path unless a file already exists there, so a cached file is not
 * fetched again.
 */
package unnamed;

import java.io.File;

class DownloadIfMissingRunnable implements Runnable {
    final WebJsBridge bridge;

    DownloadIfMissingRunnable(WebJsBridge webJsBridge, String path, String url) {
        this.bridge = webJsBridge;
        this.path = path;
        this.url = url;
    }

    public final String path;

    public final String url;

    @Override
    public void run() {
        // Any existing file at the path, whatever its content, skips the download.
        if (!new File(this.path).exists()) {
            new FileDownloadTask().download(this.url, this.path, false);
        }
    }
}
