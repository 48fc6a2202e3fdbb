/*
 * Tracks how far the reader has scrolled the article web view, recording the total height and the
 * deepest bottom edge reached.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.ObservableWebView;

public class ScrollProgressListener implements ObservableWebView.ScrollListener {
    final NewsActivity activity;

    public ScrollProgressListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrollTop, int clientHeight, int totalHeight) {
        // Updates are skipped while scrolling is blocked or while the reported total height is
        // still 0.
        if (!NewsActivity.isPageScrollBlocked(this.activity) && totalHeight > 0) {
            NewsActivity.setTotalHeight(this.activity, totalHeight);
            int currentHeight = scrollTop + clientHeight;
            // The maximum only grows, and one pixel past the total is allowed: scrollTop 1200 plus
            // clientHeight 800 gives 2000, which replaces a max of 1500 when totalHeight is 2000.
            if (currentHeight > NewsActivity.getMaxReadHeight(this.activity)
                    && currentHeight <= totalHeight + 1) {
                NewsActivity.setMaxReadHeight(this.activity, currentHeight);
                LogHelper.logDebug("NewsActivity", "current read height:" + currentHeight + "   total height:" + totalHeight);
            }
        }
    }
}
