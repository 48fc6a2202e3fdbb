/*
 * Receives a poll's result, records whether new messages came, and wakes the poll listeners.
 */
package unnamed;

import java.util.List;

class PollResultCallback implements TaskListener {

    final FeedbackPoller poller;

    PollResultCallback(FeedbackPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onTaskFinished(Task task) {
        FeedbackHistoryTask hTask = (FeedbackHistoryTask) task;
        List<ChatMessage> msgs = hTask.getMessages();
        // A null or empty list counts as no new messages.
        if (msgs != null && !msgs.isEmpty()) {
            poller.setUnread();
            poller.hasMessages = true;
            ReadHistory.saveMessages(msgs);
        } else
            poller.hasMessages = false;
        // Runs on both paths so the scheduler always gets a tick.
        poller.notifyListeners();
    }

    @Override
    public void onCancel() {

    }
}
