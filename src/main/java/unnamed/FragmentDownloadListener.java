/*
 * Decides whether a download handed over by the WebView should start. While hasLoaded is set,
 * downloads are ignored; FragmentWebViewClient sets it for 3000 ms after sending a link to a new
 * YdWebViewActivity. Urls that are known app schemes are also skipped. Every other url goes to
 * startDownloadFor along with its mime type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.DownloadListener;

import com.wellatro.news.ui.YdWebViewFragment;

public class FragmentDownloadListener implements DownloadListener {
    final YdWebViewFragment fragment;

    public FragmentDownloadListener(YdWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @TargetApi(value=9) public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if(YdWebViewFragment.hasLoaded(this.fragment)) {
            LogHelper.logVerbose(YdWebViewFragment.getLogTag(), "Disable download for 3000 seconds because of switching to other app.");
            return;
        }

        if(LogHelper.getLevel() == 2) {
            LogHelper.logVerbose(YdWebViewFragment.getLogTag(), "url = " + url + ", userAgent = " + userAgent + ", contentDisposition =" + ", mimeType = " + contentDisposition + ", contentLength = " + contentLength);
        }

        if(!SchemeUtil.isAppScheme(url) || !SchemeUtil.isKnownAppScheme(url)) {
            YdWebViewFragment.startDownloadFor(this.fragment, url, mimeType);
        }
    }
}
