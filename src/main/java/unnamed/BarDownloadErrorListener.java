package unnamed;

/**
 * Only logs a failed background download; unlike the missing-file case, the colors are not reset
 * here.
 */
class BarDownloadErrorListener implements NetworkRequest.ErrorListener {
    final WebToolbar2 owner;
    final String url;

    BarDownloadErrorListener(WebToolbar2 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyErrorLike error) {
        LogHelper.logVerbose(WebToolbar2.TAG, "Download file error." + url);
    }
}
