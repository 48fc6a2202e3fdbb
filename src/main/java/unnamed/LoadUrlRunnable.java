/*
 * Loads a script or URL into the given web view when run.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

class LoadUrlRunnable implements Runnable {
    final WebJsBridge bridge;

    LoadUrlRunnable(WebJsBridge webJsBridge, String js, WebView webView) {
        this.bridge = webJsBridge;
        this.js = js;
        this.webView = webView;
    }

    public final String js;

    public final WebView webView;

    @Override
    public void run() {
        // TextUtils.isEmpty covers both null and empty, so neither reaches loadUrl.
        if (!TextUtils.isEmpty(this.js)) {
            this.webView.loadUrl(this.js);
        }
    }
}
