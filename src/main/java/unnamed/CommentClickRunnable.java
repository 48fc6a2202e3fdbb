/*
 * Calls the news activity's comment-click handler, passing null where a view would go, so the call
 * can be run later as a Runnable.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class CommentClickRunnable implements Runnable {
    final WebJsBridge bridge;

    CommentClickRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
    }

    public final NewsActivity activity;

    @Override
    public void run() {
        this.activity.onCommentClicked(null);
    }
}
