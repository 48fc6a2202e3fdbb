package unnamed;

import java.io.File;

class ImageDownloadTask implements Runnable {
    final ShareContent content;
    final String url;

    ImageDownloadTask(ShareContent content, String url) {
        this.content = content;
        this.url = url;
    }

    @Override
    public void run() {
        String cachePath = FileUtil.getCachePath(url, 3);
        if (!new File(cachePath).exists()) {
            new HttpRequestTask().fetch(url, cachePath, false);
        }
    }
}
