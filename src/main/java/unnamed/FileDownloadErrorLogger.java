/*
 * Volley error listener for a file download that only writes an info log naming the file. The
 * VolleyError details are not logged, and no UI state changes.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.wellatro.news.ui.content.HipuWebViewActivity;

public class FileDownloadErrorLogger implements Response.ErrorListener {
    final HipuWebViewActivity activity;
    final String fileName;

    public FileDownloadErrorLogger(HipuWebViewActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogHelper.logInfo(HipuWebViewActivity.getLogTag(), "Download file error." + fileName);
    }
}
