/*
 * Sends the pending Weibo content through WeiboEditActivity.sendWeibo, but only when the task's
 * activity reference exists and still yields an activity. ShareTask's shared running flag is set
 * true before the send and false after it.
 */
package unnamed;

import com.wellatro.news.ui.share.WeiboEditActivity;

public class WeiboShareRunnable implements Runnable {

    final WeiboEditActivity.ShareTask task;

    public WeiboShareRunnable(WeiboEditActivity.ShareTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (WeiboEditActivity.ShareTask.getActivityRef(this.task) != null && WeiboEditActivity.ShareTask.getActivityRef(this.task).get() != null) {
            WeiboEditActivity.ShareTask.getRunningFlag().set(true);
            WeiboEditActivity.sendWeibo((WeiboEditActivity) WeiboEditActivity.ShareTask.getActivityRef(this.task).get(), WeiboEditActivity.getPendingContent());
            WeiboEditActivity.ShareTask.getRunningFlag().set(false);
        }
    }
}
