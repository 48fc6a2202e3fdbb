/*
 * Scrolls the web view down by one pixel, but only on API 19 and up and only while the view
 * reports it has not scrolled yet.
 */
package unnamed;

import android.os.Build;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class WebViewScrollByTask implements Runnable {
    final YdContentWebView webView;

    public WebViewScrollByTask(YdContentWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (!YdContentWebView.hasScrolled(webView)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.scrollBy(0, 1);
            }
        }
    }
}
