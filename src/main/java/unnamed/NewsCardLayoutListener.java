/*
 * Waits until the news card's title has been laid out with a real height. It then removes itself
 * and applies the card's line layout once, using that height and the value 2.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public class NewsCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final NewsBaseCardView cardView;

        public NewsCardLayoutListener(NewsBaseCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onGlobalLayout() {
            // A height of zero means layout has not finished, so the listener stays registered for
            // the next layout pass.
            if (cardView.titleView.getHeight() >= 1) {
                // removeOnGlobalLayoutListener exists only from JELLY_BEAN onward; older releases
                // have only removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    cardView.titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    cardView.titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The layout-done flag keeps applyLineLayout from running a second time for the
                // same card.
                if (!NewsBaseCardView.isLayoutDone(cardView)) {
                    NewsBaseCardView.setLayoutDone(cardView, true);
                    NewsBaseCardView.applyLineLayout(cardView, cardView.titleView.getHeight(), 2);
                }
            }
        }
}
