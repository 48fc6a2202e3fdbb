package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

class ReloadListener implements YdContentWebView.ReloadUrlListener {

    //region Constructor
    ReloadListener(WebViewCard card) {
        this.card = card;
    }
    //endregion

    final WebViewCard card;

    @Override
    public boolean reload() {
        card.loadContent();
        return true;
    }

    @Override
    public void onContentReady() {
        if (card.loadFailed) {
            // reset a stray scroll offset shortly after the page is ready
            card.webView.postDelayed(new ScrollFixTask(this), 300);
        }
    }
}
