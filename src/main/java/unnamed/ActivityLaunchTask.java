/*
 * Runnable that, when run, passes the held InstallTransferActivity to the static
 * InstallTransferActivity.runLaunchTask so that step can be posted as a task.
 */
package unnamed;

import com.wellatro.ad.install.InstallTransferActivity;

public class ActivityLaunchTask implements Runnable {
    final InstallTransferActivity activity;

    public ActivityLaunchTask(InstallTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InstallTransferActivity.runLaunchTask(activity);
    }
}
