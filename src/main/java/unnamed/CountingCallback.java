/*
 * Counts the responses of a repeated request run and appends one log line per result or failure to
 * the activity's log. After each update it wakes a thread waiting on the activity's lock. Every
 * update happens while holding that lock, so the count and the log text change together.
 */
package unnamed;

import com.wellatro.news.test.TestLargeScaleActivity;

import org.json.JSONObject;

class CountingCallback implements UserApi.JsonCallback {
    CountingCallback(LargeScaleTestTask caller){
        this.caller = caller;
        this.count = 0;
    }
    @Override
    public void onResult(int code, JSONObject json) {
        // notify below requires holding this same monitor, so the whole update sits inside the
        // synchronized block.
        synchronized (TestLargeScaleActivity.getLock(caller.activity)) {
            count += 1;
            String log = caller.activity.logView.getText().toString();
            // Start over every 100 requests so the log stays short
            if (count % 100 == 0) {
                log = "";
            }

            // On the 100th response the log is emptied first and then becomes " Times 100 \n".
            log = log + " Times " + String.valueOf(count) + " \n";
            caller.updateLog(log);
            TestLargeScaleActivity.getLock(caller.activity).notify();
        }
    }

    @Override
    public void onError(int code, String error) {
        synchronized (TestLargeScaleActivity.getLock(caller.activity)) {
            count += 1;
            String previous = caller.activity.logView.getText().toString();
            if (count % 100 == 0) {
                previous = "";
            }

            String log = previous + "*** Fail on Times " + String.valueOf(count) + " \n";
            caller.updateLog(log);
            // A failure stops the run by clearing the activity's running flag before the waiting
            // thread is woken.
            caller.activity.running = false;
            TestLargeScaleActivity.getLock(caller.activity).notify();
        }
    }

    final LargeScaleTestTask caller;
    int count;
}
