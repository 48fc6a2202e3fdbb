/*
 * Handles the end of a text feedback upload. It stores the returned message, refreshes and scrolls
 * the list, and clears the input, or it shows a communication error.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class FeedbackTextSendCallback implements TaskListener {

    final private FeedbackMessageActivity activity;
    public FeedbackTextSendCallback(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        ChatMessage msg = ((FeedbackTextUpload) task).getResultMessage();
        if (msg != null) {
            ReadHistory.saveMessage(msg);
            if (activity.dataAdapter != null)
                activity.dataAdapter.refresh();
            activity.dataList.smoothScrollToPosition(activity.dataList.getCount() - 1);
            // The input is cleared only on success, so failed text stays in the box for another
            // try.
            activity.messageText.getText().clear();
        } else
            ToastUtil.show(R.string.communication_error, false);
    }

    @Override
    public void onCancel() {

    }
}
