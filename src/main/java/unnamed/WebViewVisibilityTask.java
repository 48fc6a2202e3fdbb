/*
 * When run, applies the visibility fixed at construction to the web view's overlay view; if there
 * is no overlay view, it does nothing.
 */
package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class WebViewVisibilityTask implements Runnable {
    final YdContentWebView webView;
    final int visibility;

    public WebViewVisibilityTask(YdContentWebView webView, int visibility) {
        this.webView = webView;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (YdContentWebView.getOverlayView(webView) != null) {
            YdContentWebView.getOverlayView(webView).setVisibility(visibility);
        }
    }
}
