package unnamed;

import java.io.File;

class SelfMediaImageDownloadTask implements Runnable {
    final SelfMediaHeader header;
    final String localPath;
    final String url;

    SelfMediaImageDownloadTask(SelfMediaHeader header, String localPath, String url) {
        this.header = header;
        this.localPath = localPath;
        this.url = url;
    }

    @Override
    public void run() {
        // Runs on its own thread. Any existing file at localPath, whatever it holds, skips the
        // download.
        boolean exists = (new File(localPath)).exists();
        if (!exists) {
            new FileDownloadTask().download(url, localPath, false);
        }
    }
}
