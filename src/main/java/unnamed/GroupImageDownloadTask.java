package unnamed;

import java.io.File;

/**
 * Downloads the image to path on its own thread only when no file exists there yet. The drawable
 * is not updated when it finishes.
 */
class GroupImageDownloadTask implements Runnable{
    final CircleLoadingDrawable host;
    final String path;
    final ChannelGroup3 data;

    @Override
    public void run() {
        File file = new File(this.path);
        if (!file.exists()) {
            new FileDownloadTask().download(this.data.image, this.path, false);
        }
    }

    GroupImageDownloadTask(CircleLoadingDrawable host, String path, ChannelGroup3 data) {
        this.host = host;
        this.path = path;
        this.data = data;
    }
}
