/*
 * Runs on LooperThread and turns each queued message into one pool task, gated by ImageLoader's
 * concurrencyLimit.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TaskDispatchHandler extends Handler {
    final LooperThread thread;

    TaskDispatchHandler(LooperThread looperThread) {
        this.thread = looperThread;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // Blocks the looper thread until a slot frees, so later messages wait in the queue;
            // LoadTask returns the permit.
            this.thread.loader.concurrencyLimit.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.thread.loader.executor.execute(this.thread.loader.getTask());
    }
}
