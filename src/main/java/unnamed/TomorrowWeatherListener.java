package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.TomorrowWeatherCardView;

/**
 * Handles the tomorrow-weather dislike choice: a request when data exists, then hiding the card,
 * then a report for card 87.
 */
public class TomorrowWeatherListener implements DislikePopup.OnChoiceListener {
        final TomorrowWeatherCardView cardView;

        public TomorrowWeatherListener(TomorrowWeatherCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onChoice(boolean dislike) {
            if(TomorrowWeatherCardView.getCardData(cardView) != null){
                DislikeNewsRequest request = new DislikeNewsRequest(null);
                // Extra info is null here, unlike the itinerary card, which sends its extra info.
                request.setDislikeReasonParams(TomorrowWeatherCardView.getCardData(cardView).docId, TomorrowWeatherCardView.getCardData(cardView).meta, null);
                request.dispatch();
            }
            // The card is hidden whether or not a dislike request was sent.
            TomorrowWeatherCardView.hideCard(cardView);
            if(TomorrowWeatherCardView.getCardData(cardView) != null){
                ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(28);
                actionBuilder.setPage(17)
                        .setCard(87)
                        .setImpressionId(TomorrowWeatherCardView.getCardData(cardView).impId)
                        .send();
            }
        }
    }
