/*
 * On each poller tick, refreshes the feedback adapter if it exists. When the poller reports unread
 * messages, it scrolls to the last row and clears the unread flag, so later ticks do not scroll
 * again.
 */
package unnamed;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class FeedbackMessageCallback implements FeedbackPoller.PollTickListener {
    final FeedbackMessageActivity activity;

    public FeedbackMessageCallback(final FeedbackMessageActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onPoll() {
        if (this.activity.dataAdapter != null) {
            this.activity.dataAdapter.refresh();
            if (FeedbackPoller.getInstance().hasUnread()) {
                this.activity.dataList.smoothScrollToPosition(this.activity.dataList.getCount() - 1);
                FeedbackPoller.getInstance().resetUnread();
            }
        }
    }
}
