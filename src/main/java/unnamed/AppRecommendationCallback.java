/*
 * Handles the end of the recommended-app request. The screen changes only when the task succeeded
 * and the request's API result also reports success. It then hides a view, passes the returned
 * array to the activity's a helper, and updates only when that helper returns false. The update
 * marks the refresh time, hands the apps to the activity, redraws the adapter and schedules a save
 * to file.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.wellatro.news.ui.settings.AppRecommendationActivity;

public class AppRecommendationCallback implements TaskListener {
    final AppRecommendationActivity activity;

    public AppRecommendationCallback(final AppRecommendationActivity target) {
        activity = target;
    }

    @Override
    public void onTaskFinished(Task task) {
        FriendAppsRequest request;
        RecommendedApp[] apps;
        // Short-circuiting means the cast runs only after the task's own result succeeded, and it
        // assumes the finished task is a FriendAppsRequest.
        if (task.getResult().isSuccessful()
                && (request = (FriendAppsRequest) task).getApiResult().isSuccess()) {
            AppRecommendationActivity.a(this.activity).setVisibility(View.GONE);
            if (!AppRecommendationActivity.a(this.activity, apps = request.toJson())) {
                RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.REC_APP_LIST);
                // The save is posted 600 ms later on a Handler built for the current thread's
                // looper, so this callback must run on a looper thread.
                AppRecommendationActivity.b(this.activity, apps);
                AppRecommendationActivity.b(this.activity).notifyDataSetChanged();
                // Save the list to file after a short delay
                new Handler().postDelayed(new AppRecommendationSaveTask(this, apps), 600L);
            }
        }
    }

    /**
     * A cancelled request leaves the screen as it was.
     */
    @Override
    public void onCancel() {

    }
}
