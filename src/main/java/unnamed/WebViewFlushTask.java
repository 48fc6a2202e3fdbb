/*
 * Calls flush on the given YdContentWebView when run, so the call can be posted as a Runnable.
 */
package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class WebViewFlushTask implements Runnable {
    final YdContentWebView webView;

    public WebViewFlushTask(YdContentWebView YdContentWeb) {
        this.webView = YdContentWeb;
    }

    @Override
    public void run() {
        this.webView.flush();
    }
}
