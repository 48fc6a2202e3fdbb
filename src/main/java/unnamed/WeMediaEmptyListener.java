/*
 * Listener for the recommended we-media card holder; its state change and dismiss callbacks both
 * do nothing, so those events leave the card unchanged.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardView;

public class WeMediaEmptyListener implements RecommendCardHolder.Listener {
        final RecommendWeMediaCardView cardView;

        public WeMediaEmptyListener(RecommendWeMediaCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onStateChanged(boolean mode) {

        }

        @Override
        public void onDismiss() {

        }
}
