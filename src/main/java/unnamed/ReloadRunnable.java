/*
 * Reloads the given web view when run; the view is captured at construction, not read from the
 * bridge.
 */
package unnamed;

import android.webkit.WebView;

class ReloadRunnable implements Runnable {
    final WebJsBridge bridge;

    ReloadRunnable(WebJsBridge webJsBridge, WebView webView) {
        this.bridge = webJsBridge;
        this.webView = webView;
    }

    public final WebView webView;

    @Override
    public void run() {
        this.webView.reload();
    }
}
