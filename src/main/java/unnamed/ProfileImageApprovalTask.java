/*
 * Runnable posted to the UI thread after a profile image upload succeeds; it hides the loading
 * indicator and shows a long toast saying the new image awaits approval.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.ProfilePageActivity;

class ProfileImageApprovalTask implements Runnable {
    final ProfileImageUploadListener uploadListener;

    ProfileImageApprovalTask(ProfileImageUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        ProfilePageActivity.hideLoading(this.uploadListener.activity);
        ToastUtil.show(R.string.profile_image_wait_for_approval, true);
    }
}
