/*
 * Routes task-listener callbacks to the preview activity's static handlers. A finished task goes
 * to handleTaskFinished and a cancellation goes to handleTaskCancelled.
 */
package unnamed;

import com.wellatro.news.ui.app.AppPreviewActivity;

public class AppPreviewCallback implements TaskListener {
    final AppPreviewActivity activity;

    public AppPreviewCallback(AppPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        AppPreviewActivity.handleTaskFinished(this.activity, task);
    }

    @Override
    public void onCancel() {
        AppPreviewActivity.handleTaskCancelled(this.activity);
    }
}
