/*
 * Volley success listener for a file download that judges the outcome by checking the target file
 * on disk. If the file is present, the activity loads it as a local file from the given URL;
 * otherwise the progress bar is hidden and the failure is logged.
 */
package unnamed;

import com.android.volley.Response;

import android.view.View;

import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.io.File;

public class FileDownloadSuccessHandler implements Response.Listener {
    final HipuWebViewActivity activity;
    final File file;
    final String url;
    final String fileName;

    public FileDownloadSuccessHandler(HipuWebViewActivity activity, File file, String url, String fileName) {
        this.activity = activity;
        this.file = file;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Object response) {
        // The cast succeeds only for null, since Void has no instances, so success is judged by
        // the file check instead.
        onDownloaded((Void) response);
    }

    public void onDownloaded(Void response) {
        if (file.exists()) {
            HipuWebViewActivity.loadLocalFile(activity, url);
        } else {
            activity.progressBar.setVisibility(View.GONE);
            LogHelper.logInfo(HipuWebViewActivity.getLogTag(), "Download file error." + fileName);
        }
    }
}
