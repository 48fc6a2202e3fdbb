/*
 * Hides the loading view when the request finishes, whatever the outcome. The feedback adapter's
 * reasons are filled only when both the task result and the server response report success. The
 * view is then refreshed on every path.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.DislikeActivity;

/**
 * Updates the dislike screen when a DislikeReasonRequest ends; other task types are ignored.
 */
public class DislikeCallbackListener implements TaskListener {
    final DislikeActivity activity;

    public DislikeCallbackListener(DislikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof DislikeReasonRequest) {
            DislikeActivity.getLoadingView(activity).setVisibility(View.GONE);
            DislikeReasonRequest dislikeTask = (DislikeReasonRequest) task;
            if (dislikeTask.getResult().isSuccess()) {
                if (dislikeTask.getResponse().isSuccess()) {
                    // The reasons come from startsWithDigit on the activity's doc id. On any
                    // failure the adapter keeps whatever reasons it already held.
                    DislikeActivity.getFeedbackAdapter(activity).reasons = dislikeTask.startsWithDigit(DislikeActivity.getDocId(activity));
                }
            }
            DislikeActivity.updateView(activity);
        }
    }

    /**
     * Nothing happens on cancellation; this listener does not hide the loading view in that case.
     */
    @Override
    public void onCancel() {
    }
}
