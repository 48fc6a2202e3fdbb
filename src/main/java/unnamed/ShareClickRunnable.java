/*
 * Starts the news activity's share action for its current card, with null for the view; mCard is
 * read when this runs, not when it is built.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class ShareClickRunnable implements Runnable {
    final WebJsBridge bridge;

    ShareClickRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
    }

    public final NewsActivity activity;

    @Override
    public void run() {
        this.activity.onShareClicked(null, this.activity.mCard);
    }
}
