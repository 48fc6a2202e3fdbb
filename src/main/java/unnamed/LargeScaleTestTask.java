package unnamed;

import com.wellatro.news.test.TestLargeScaleActivity;

/**
 * The large scale test's worker: one news fetch whose answer is logged (FetchResultCallback),
 * then the same request again and again, each waiting for its answer (CountingCallback), while
 * the page's run goes on.
 */
public class LargeScaleTestTask implements Runnable {
    final TestLargeScaleActivity activity;

    public LargeScaleTestTask(TestLargeScaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserApi.fetchNewsFields(null, new FetchResultCallback(this));
        CountingCallback counter = new CountingCallback(this);
        Object lock = TestLargeScaleActivity.getLock(activity);
        while (activity.running) {
            synchronized (lock) {
                UserApi.fetchNewsFields(null, counter);
                try {
                    lock.wait(UserApi.timeoutMillis);
                } catch (InterruptedException e) {
                    activity.running = false;
                }
            }
        }
    }

    /** Shows the log on the page and scrolls to its end. */
    void updateLog(final String log) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.logView.setText(log);
                activity.scrollView.post(new ScrollToBottomTask(LargeScaleTestTask.this));
            }
        });
    }
}
