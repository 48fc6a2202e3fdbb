/*
 * Handles downloads the WebView offers for a WebViewCard. While the card's client reports
 * isStayInWebView, the download is only logged. Otherwise only URLs whose host ends with one fixed
 * domain suffix go to DownloadUtil, and DownloadIdCallback records each download id.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.DownloadListener;

import com.wellatro.ad.R;

import java.net.MalformedURLException;
import java.net.URL;

class WebDownloadListener implements DownloadListener {
    final WebViewCard owner;

    WebDownloadListener(WebViewCard owner) {
        this.owner = owner;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onDownloadStart(final String url, String userAgent, final String contentDisposition, String mimeType, long contentLength) {
        if (owner.webViewClient.isStayInWebView()) {
            LogHelper.logVerbose(WebViewCard.TAG, "Disable download for 3000 seconds because of switching to other app.");
        } else {
            // Details are logged only when LogHelper's level equals 2.
            if (LogHelper.getLevel() == 2) {
                LogHelper.logVerbose(WebViewCard.TAG, "url = " + url + ", userAgent = " + userAgent + ", contentDisposition =" + ", mimeType = " + contentDisposition + ", contentLength = " + contentLength);
            }
            try {
                // Other hosts are ignored silently; a malformed URL prints its stack trace and
                // downloads nothing.
                if (new URL(url).getHost().endsWith("zhihu.com")) {
                    downloadFile(url, mimeType);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    private void downloadFile(final String url, String mimeType) {
        // Without a web view there is no context, so nothing is started.
        if (owner.webView != null) {
            Context context = owner.webView.getContext();
            // The user is shown the begin_download string when the download starts.
            DownloadUtil.startDownload(context, url, mimeType,
                true,
                new DownloadIdCallback(this),
                context.getResources().getString(R.string.begin_download)
            );
        }
    }
}
