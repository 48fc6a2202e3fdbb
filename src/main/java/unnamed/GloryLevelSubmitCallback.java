/*
 * Reports the outcome of the level submit to the activity. It reports true only when both the task
 * result and the server response succeed, and an AppListRequest is started first in that case. Any
 * failure reports false.
 */
package unnamed;

class GloryLevelSubmitCallback implements DataCallback {
    final GloryLevelSelector presenter;

    GloryLevelSubmitCallback(GloryLevelSelector presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskFinished(Task task) {
        GloryLevelSubmitTask captured = (GloryLevelSubmitTask) task;
        if (captured.getResult().isSuccessful()) {
            if (!captured.getResponse().isSuccessful()) {
                presenter.activity.onFinishSubmit(false);
                return;
            }
            new AppListRequest(null).execute();
            presenter.activity.onFinishSubmit(true);
        } else {
            presenter.activity.onFinishSubmit(false);
        }
    }

    @Override
    public void onCancel() {

    }
}
