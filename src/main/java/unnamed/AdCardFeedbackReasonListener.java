/*
 * Feedback dialog submit callback that reports the chosen reason for its card's ad through
 * AdActionHelper.reportFeedback.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.ui.feed.AdCardWithFeedback;

/**
 * Feedback submit listener.
 */
public class AdCardFeedbackReasonListener implements FeedbackDialog.FeedbackSubmitCallback {

    final AdCardWithFeedback card;

    public AdCardFeedbackReasonListener(AdCardWithFeedback card) {
        this.card = card;
    }

    @Override
    public void onFeedbackSubmit(String reasonId, String reasonString) {
        // A null or empty reason id means no reason was picked, so nothing is reported; the reason
        // text itself is not checked.
        if (!TextUtils.isEmpty(reasonId)) {
            AdActionHelper.reportFeedback(card.adCard, reasonId,
                    reasonString);
        }
    }
}
