/*
 * Calls the news activity's like-click handler, passing null in place of a view.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class LikeClickRunnable implements Runnable {
    final WebJsBridge bridge;

    LikeClickRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
    }

    public final NewsActivity activity;

    @Override
    public void run() {
        this.activity.onLikeClicked(null);
    }
}
