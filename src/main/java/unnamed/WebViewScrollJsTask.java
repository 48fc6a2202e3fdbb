/*
 * Asks the page to call scrollTo on its "android" object, the name under which
 * WebContentController exposes NewsJsBridge.
 */
package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class WebViewScrollJsTask implements Runnable {
    final YdContentWebView webView;

    public WebViewScrollJsTask(YdContentWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:android && android.scrollTo()");
    }
}
