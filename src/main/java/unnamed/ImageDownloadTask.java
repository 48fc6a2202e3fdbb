package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Downloads an image to a file. Run as a Runnable, it fetches a share's image into the cache
 * unless it is there. Run as an AsyncTask with the url and the destination path, it hands back
 * the path, or null when the download failed.
 */
public class ImageDownloadTask extends AsyncTask implements Runnable {
    final ShareContent content;
    final String url;

    ImageDownloadTask(ShareContent content, String url) {
        this.content = content;
        this.url = url;
    }

    protected ImageDownloadTask() {
        this.content = null;
        this.url = null;
    }

    @Override
    public void run() {
        String cachePath = FileUtil.getCachePath(url, 3);
        if (!new File(cachePath).exists()) {
            new HttpRequestTask().fetch(url, cachePath, false);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String path = (String) params[1];
        return new HttpRequestTask().fetch((String) params[0], path, false) ? path : null;
    }
}
