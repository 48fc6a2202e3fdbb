/*
 * Listens to the multipart upload of one picture for the publish activity. onStart returns the
 * item's sortOrder as text. Success and finish reports are posted to the UI thread as
 * UploadSuccessTask or UploadFailureTask.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

public class UploadCallback implements MultipartUploadTask.UploadListener {
    final BasePublishActivity activity;
    final PublishItem item;

    public UploadCallback(BasePublishActivity activity, PublishItem item) {
        this.activity = activity;
        this.item = item;
    }


    @Override
    public String onStart(MultipartUploadTask task, String url) {
        return String.valueOf(item.sortOrder);
    }

    @Override
    public void onProgress(String s, int progress) {

    }

    @Override
    public void onSuccess(MultipartUploadTask task, String url, String filepath) {
        activity.runOnUiThread(new UploadSuccessTask(this, task));
    }

    @Override
    public void onFinished(MultipartUploadTask task, String url, int resCode, String resContent) {
        // Each onFinished call is treated as a failure and posted with its response text and code.
        // For code 38, needsNightModeBar is called directly on the calling thread, not through
        // runOnUiThread.
        activity.runOnUiThread(new UploadFailureTask(this, resContent, resCode));
        if (38 == resCode) {
            activity.needsNightModeBar();
        }
    }
}
