/*
 * Bridges bottom panel events to the news card: a panel click opens the card, and a choice is
 * passed to handleItemTap.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public class NewsCardBottomPanelListener implements CardBottomPanelWrapper.BottomPanelListener {

        final NewsBaseCardView cardView;

        public NewsCardBottomPanelListener(NewsBaseCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onChoice(boolean close) {
            // The flag is inverted, so close equal to true passes false to handleItemTap.
            NewsBaseCardView.handleItemTap(cardView, !close);
        }

        @Override
        public void onPanelClicked() {
            NewsBaseCardView.triggerOpen(cardView);
        }
}
