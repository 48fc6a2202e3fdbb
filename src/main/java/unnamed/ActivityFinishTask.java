/*
 * Runnable that, when run, passes the held InstallTransferActivity to the static
 * InstallTransferActivity.runFinishTask so that step can be posted as a task.
 */
package unnamed;

import com.wellatro.ad.install.InstallTransferActivity;

public class ActivityFinishTask implements Runnable {
    final InstallTransferActivity activity;

    public ActivityFinishTask(InstallTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InstallTransferActivity.runFinishTask(activity);
    }
}
