/*
 * Handles a dislike choice on the itinerary card. When the card has data, it sends a dislike
 * request carrying that data's docId, meta and extraInfo, then hides the card and reports a
 * DELETE_DOC action for the home page. The card data is read again on every access, so both null
 * checks guard the same lookup.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.MainPageItineraryCardView;

public class ItineraryPanelListener implements DislikePopup.OnChoiceListener {
        final MainPageItineraryCardView cardView;

        public ItineraryPanelListener(MainPageItineraryCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onChoice(boolean dislike) {
            if(MainPageItineraryCardView.getCardData(cardView) != null){
                DislikeNewsRequest request = new DislikeNewsRequest(null);
                request.setDislikeReasonParams(MainPageItineraryCardView.getCardData(cardView).docId, MainPageItineraryCardView.getCardData(cardView).meta, MainPageItineraryCardView.getCardData(cardView).extraInfo);
                request.dispatch();
            }
            // hideCard runs whether or not card data exists, and the boolean argument is not
            // consulted.
            MainPageItineraryCardView.hideCard(cardView);
            ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.DELETE_DOC);
            actionBuilder.setPage(Page.NavibarHomeActivity)
                    .setCard(cardView.cardId);
            if(MainPageItineraryCardView.getCardData(cardView) != null){
                actionBuilder.setImpressionId(MainPageItineraryCardView.getCardData(cardView).impId);
            }
            actionBuilder.send();
        }
}
