/*
 * Shows download progress on the test activity's progress bar; the pause, cancel, finish and error
 * events do nothing.
 */
package unnamed;

import com.wellatro.news.test.DownloadTestActivity;

import java.io.File;

public class DownloadTestListener implements UrlDownloadListener {

    final DownloadTestActivity activity;

    public DownloadTestListener(DownloadTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String uri, long fileSize, long fileLength, float progress) {
        // Progress is taken as a percentage. With progress 50 and a bar max of 200, the bar is set
        // to 100; the int cast drops any fraction.
        activity.progressBar.setProgress((int) (progress / 100 * activity.progressBar.getMax()));
    }

    @Override
    public void onProgress(String uri, long fileSize, long fileLength, float progress) {
        activity.progressBar.setProgress((int) (progress / 100 * activity.progressBar.getMax()));
    }

    @Override
    public void onPause(String uri) {

    }

    @Override
    public void onCancel(String uri) {

    }

    @Override
    public void onFinish(String uri, File file) {

    }

    @Override
    public void onError(String uri, String errorInfo) {

    }
}
