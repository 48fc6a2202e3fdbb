/*
 * Asks the news activity to favourite a document through its context-menu action, using the
 * document id captured when the runnable was made.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class FavouriteRunnable implements Runnable {
    final WebJsBridge bridge;

    FavouriteRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity, String docId) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
        this.docId = docId;
    }

    public final NewsActivity activity;

    public final String docId;

    @Override
    public void run() {
        this.activity.contextMenuFavourite(this.docId);
    }
}
