/*
 * Runnable that finishes the receive-share activity it holds when run.
 */
package unnamed;

import com.wellatro.news.ui.share.ReceiveShareActivity;

public class ReceiveShareFinishRunnable implements Runnable {

    final ReceiveShareActivity activity;

    public ReceiveShareFinishRunnable(ReceiveShareActivity receiveshareactivity) {
        activity = receiveshareactivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
