/*
 * Runs every script in the web view's pending list, in list order, then empties the list.
 */
package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class WebViewPendingJsTask implements Runnable{
    final YdContentWebView webView;

    public WebViewPendingJsTask(YdContentWebView YdContentWeb) {
        this.webView = YdContentWeb;
    }

    @Override
    public void run() {
        // Running and clearing under one lock on the list means code that locks the same list
        // cannot add a script between the two steps and have it cleared unrun.
        synchronized (YdContentWebView.getPendingScripts(webView)) {
            for (String script : YdContentWebView.getPendingScripts(webView)) {
                YdContentWebView.runScript(webView, script);
            }
            YdContentWebView.getPendingScripts(webView).clear();
        }
    }

}
