package unnamed;

/**
 * The ad card's feedback dialog, as its listeners see it: a callback for a submitted reason and
 * one for the dialog going away.
 */
public class FeedbackDialog {

    public interface FeedbackSubmitCallback {
        void onFeedbackSubmit(String reasonId, String reasonString);
    }

    public interface FeedbackDismissCallback {
        void onFeedbackDismiss(boolean submitted);
    }
}
