/*
 * Polls the server for new feedback messages in a self-rescheduling loop. start registers a
 * PollScheduler as a tick listener and runs the first poll. Each poll's PollResultCallback stores
 * new messages, sets hasMessages and notifies all listeners. The PollScheduler then posts the next
 * poll on the main-thread handler. stop removes the scheduler, so the poll after that ends the
 * loop. The unread flag lives in AppState as a new-feedback count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

public class FeedbackPoller {

    public interface PollTickListener {
        void onPoll();
    }

    /**
     * Lazily created singleton, built with double-checked locking on the class.
     */
    private static volatile FeedbackPoller instance;

    /**
     * Delay for the next poll when nothing new arrived and the latest stored message is not a
     * received one.
     */
    long pollIntervalMs = 60000L;

    /**
     * Set by PollResultCallback and read by PollScheduler to choose the next delay.
     */
    boolean hasMessages;

    private PollTickListener pollListener = new PollScheduler(this);

    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The contains check in addListener keeps each listener in the queue at most once.
     */
    private LinkedBlockingQueue<PollTickListener> listeners = new LinkedBlockingQueue<PollTickListener>();

    private FeedbackPoller() {}

    public static FeedbackPoller getInstance() {

        if (instance == null) {
            synchronized (FeedbackPoller.class) {
                if (instance == null)
                    instance = new FeedbackPoller();
            }
        }
        return instance;
    }

    public boolean hasUnread() {
        return AppState.getInstance().getNewFeedbackCount() > 0;
    }

    public void resetUnread() {
        AppState.getInstance().setNewFeedbackCount(0);
    }

    public void setUnread() {
        // Any count above zero counts as unread, so 1 is enough.
        AppState.getInstance().setNewFeedbackCount(1);
    }

    public void addListener(PollTickListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(PollTickListener listener) {
        listeners.remove(listener);
    }

    final void notifyListeners() {
        for (PollTickListener listener: listeners) {
            listener.onPoll();
        }
    }

    public void pollMessages() {
        FeedbackHistoryTask task = new FeedbackHistoryTask(new PollResultCallback(this));
        ChatMessage msg = ReadHistory.getLatestMessage();
        // Passes the newest stored message id, or null when the history is empty, and a count of
        // 20.
        task.setQuery(msg == null ? null : msg.msgId, null, 20);
        task.dispatch();
    }

    public void setPollInterval(long millis) {
        this.pollIntervalMs = millis;
    }

    public void start() {
        // The scheduler must be registered before the first poll, or its result would not schedule
        // the next one.
        addListener(pollListener);
        pollMessages();
    }

    public void stop() {
        removeListener(pollListener);
    }
}
