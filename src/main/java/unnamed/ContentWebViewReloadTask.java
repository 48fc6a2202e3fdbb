package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.web.YdContentWebView;

public class ContentWebViewReloadTask implements Runnable {
    final YdContentWebView webView;

    public ContentWebViewReloadTask(YdContentWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (YdContentWebView.isReloadPending(webView)) {
            YdContentWebView.setReloadPending(webView, false);
            webView.reload();
            new ActionReporter.ActionBuilder(ActionMethod.RELOAD_DOC).setPage(Page.PageNewsActivity).send();
        }
    }
}
