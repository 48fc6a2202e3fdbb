/*
 * Picks the delay before the next poll and posts it on the poller's main-thread handler.
 */
package unnamed;

class PollScheduler implements FeedbackPoller.PollTickListener {

    final FeedbackPoller poller;

    PollScheduler(FeedbackPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onPoll() {
        // The delay is 1 s after new messages or with an empty history, and 10 s when the latest
        // message was received. Otherwise it uses pollIntervalMs, which is 60 s by default.
        long scheduleInMillis = 1000L;
        if (!poller.hasMessages) {
            ChatMessage msg = ReadHistory.getLatestMessage();
            scheduleInMillis = msg == null ? 1000L : (msg.isReceived() ? 10000L : poller.pollIntervalMs);
        }
        poller.handler.postDelayed(new PollDelayTask(this), scheduleInMillis);
    }
}
