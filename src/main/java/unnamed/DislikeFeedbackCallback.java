package unnamed;

import com.wellatro.news.R;

class DislikeFeedbackCallback implements FeedbackPopup.FeedbackCallback {
    final DislikePopup owner;

    DislikeFeedbackCallback(DislikePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        owner.dismiss(); //一定关闭
    }

    @Override
    public void onSubmitted(boolean hasFeedback) {
        ToastUtil.show(R.string.feedback_dislike_tip, true);
        // The listener is optional. The toast shows on every submit, even when none is set.
        if (owner.selectListener != null) {
            owner.selectListener.onChoice(hasFeedback);
        }
    }

}
