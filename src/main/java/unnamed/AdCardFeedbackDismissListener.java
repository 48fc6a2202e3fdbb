/*
 * Feedback dialog dismiss callback that passes the card it was built with to
 * AdCardWithFeedback.dismissFeedback.
 */
package unnamed;

import com.wellatro.ad.ui.feed.AdCardWithFeedback;

/**
 * Dismiss feedback listener.
 */
public class AdCardFeedbackDismissListener implements FeedbackDialog.FeedbackDismissCallback {

    final AdCardWithFeedback card;

    public AdCardFeedbackDismissListener(AdCardWithFeedback card) {
        this.card = card;
    }

    @Override
    public void onFeedbackDismiss(boolean submitted) {
        // The submitted flag is not read, so dismissal runs the same way whether or not a reason
        // was sent.
        AdCardWithFeedback.dismissFeedback(card);
    }
}
