/*
 * Relays a dislike choice to the stock index card, which updates its dislike state with the
 * inverted flag, so true passes false.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.StockIndexNewCardView;

public class StockIndexNewListener implements DislikePopup.OnChoiceListener {
        final StockIndexNewCardView cardView;

        public StockIndexNewListener(StockIndexNewCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onChoice(boolean dislike) {
            cardView.updateDislikeState(!dislike);
        }
}
