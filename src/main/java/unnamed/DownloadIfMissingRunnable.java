package unnamed;

import java.io.File;

class DownloadIfMissingRunnable implements Runnable {
    final WebJsBridge bridge;

    DownloadIfMissingRunnable(WebJsBridge webJsBridge, String str, String str2) {
        this.bridge = webJsBridge;
        this.path = str;
        this.url = str2;
    }

    public final String path;

    public final String url;

    @Override
    public void run() {
        if (!new File(this.path).exists()) {
            new FileDownloadTask().download(this.url, this.path, false);
        }
    }
}
