package unnamed;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Error callback that only logs; unlike the success path, progress is not hidden.
 */
public class WebDownloadErrorLogger implements NetworkRequest.ErrorListener {
    final HipuWebViewActivity activity;
    final String fileName;

    public WebDownloadErrorLogger(HipuWebViewActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onErrorResponse(VolleyErrorLike error) {
        LogHelper.logInfo(HipuWebViewActivity.getLogTag(), "Download file error." + fileName);
    }
}
