/*
 * Runnable posted to the UI thread when an upload starts; it shows the profile page's loading
 * indicator for the listener's activity.
 */
package unnamed;

import com.wellatro.news.ui.settings.ProfilePageActivity;

class ShowProfileLoadingTask implements Runnable {
    final ProfileImageUploadListener uploadListener;

    ShowProfileLoadingTask(ProfileImageUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        ProfilePageActivity.showLoading(this.uploadListener.activity);
    }
}
