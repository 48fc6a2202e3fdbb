/*
 * Refreshes the state of the task's WeiboEditActivity, skipping the call when the reference or the
 * activity it holds is gone. UpdateTask's shared running flag is set true before the refresh and
 * false after it.
 */
package unnamed;

import com.wellatro.news.ui.share.WeiboEditActivity;

public class WeiboUpdateRunnable implements Runnable {

    final WeiboEditActivity.UpdateTask task;

    public WeiboUpdateRunnable(WeiboEditActivity.UpdateTask activityUpdateTask) {
        this.task = activityUpdateTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (WeiboEditActivity.UpdateTask.getActivityRef(this.task) != null && WeiboEditActivity.UpdateTask.getActivityRef(this.task).get() != null) {
            WeiboEditActivity.UpdateTask.getRunningFlag().set(true);
            WeiboEditActivity.refreshState((WeiboEditActivity) WeiboEditActivity.UpdateTask.getActivityRef(this.task).get());
            WeiboEditActivity.UpdateTask.getRunningFlag().set(false);
        }
    }
}
