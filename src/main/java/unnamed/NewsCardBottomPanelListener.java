package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public class NewsCardBottomPanelListener implements CardBottomPanelWrapper.BottomPanelListener {

        final NewsBaseCardView cardView;

        public NewsCardBottomPanelListener(NewsBaseCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onExpandChanged(boolean expanded) {
            // An opening panel passes true and a closing one false.
            NewsBaseCardView.handleItemTap(cardView, expanded);
        }

        @Override
        public void onPanelClicked() {
            // A tap on the panel opens the card.
            NewsBaseCardView.triggerOpen(cardView);
        }
}
