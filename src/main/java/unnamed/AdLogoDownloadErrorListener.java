package unnamed;

/**
 * Only logs a failed ad logo download; the logo view keeps the state bind gave it.
 */
class AdLogoDownloadErrorListener implements NetworkRequest.ErrorListener {
    final WebToolbar2 owner;
    final String url;

    AdLogoDownloadErrorListener(WebToolbar2 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyErrorLike error) {
        LogHelper.logInfo(WebToolbar2.TAG, "Download file error." + url);
    }
}
