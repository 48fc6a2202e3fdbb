/*
 * Handles a dislike choice on the tomorrow weather card. When the card has data, it sends a
 * dislike request with the docId and meta, hides the card, and reports a DELETE_DOC action with
 * the impression id.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.TomorrowWeatherCardView;

public class TomorrowWeatherListener implements DislikePopup.OnChoiceListener {
        final TomorrowWeatherCardView cardView;

        public TomorrowWeatherListener(TomorrowWeatherCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onChoice(boolean dislike) {
            if(TomorrowWeatherCardView.getCardData(cardView) != null){
                DislikeNewsRequest request = new DislikeNewsRequest(null);
                // No extra info is sent with this request; the third parameter is null.
                request.setDislikeReasonParams(TomorrowWeatherCardView.getCardData(cardView).docId, TomorrowWeatherCardView.getCardData(cardView).meta, null);
                request.dispatch();
            }
            // The card is hidden even when it has no data, but the report is sent only when data
            // exists.
            TomorrowWeatherCardView.hideCard(cardView);
            if(TomorrowWeatherCardView.getCardData(cardView) != null){
                ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.DELETE_DOC);
                actionBuilder.setPage(Page.NavibarHomeActivity)
                        .setCard(Card.tomorrow_weather)
                        .setImpressionId(TomorrowWeatherCardView.getCardData(cardView).impId)
                        .send();
            }
        }
    }
