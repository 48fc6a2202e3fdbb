/*
 * Runnable posted by PollScheduler that starts the next feedback poll.
 */
package unnamed;

class PollDelayTask implements Runnable {

    final PollScheduler scheduler;

    PollDelayTask(PollScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.poller.pollMessages();
    }
}
