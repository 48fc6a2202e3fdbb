/*
 * Volley success listener that judges a download by whether the target file now exists. If it
 * does, the activity opens it through the given URL; if not, the activity hides its progress and
 * the failure is logged with the file name.
 */
package unnamed;

import com.android.volley.Response;

import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.io.File;

public class WebDownloadSuccessHandler implements Response.Listener {
    final HipuWebViewActivity activity;
    final File file;
    final String url;
    final String fileName;

    public WebDownloadSuccessHandler(HipuWebViewActivity activity, File file, String url, String fileName) {
        this.activity = activity;
        this.file = file;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Object response) {
        // The cast succeeds only for null, because Void has no instances, so the file check below
        // decides the outcome.
        onDownloaded((Void) response);
    }

    public void onDownloaded(Void response) {
        if (file.exists()) {
            HipuWebViewActivity.openFile(activity, url);
        } else {
            HipuWebViewActivity.hideProgress(activity);
            LogHelper.logInfo(HipuWebViewActivity.getLogTag(), "Download file error." + fileName);
        }
    }
}
