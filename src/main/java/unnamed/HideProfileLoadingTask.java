/*
 * Runnable posted to the UI thread after an upload finishes; it hides the profile page's loading
 * indicator for the listener's activity.
 */
package unnamed;

import com.wellatro.news.ui.settings.ProfilePageActivity;

class HideProfileLoadingTask implements Runnable {
    final ProfileImageUploadListener uploadListener;

    HideProfileLoadingTask(ProfileImageUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        ProfilePageActivity.hideLoading(this.uploadListener.activity);
    }
}
