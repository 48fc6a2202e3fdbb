/*
 * Connects a MultipartUploadTask to the profile page. Start shows the loading indicator; success
 * stores the new image URL and shows an approval notice; finish shows an error toast and hides the
 * indicator. Indicator and approval work on the activity is posted through runOnUiThread.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.ProfilePageActivity;

/**
 * The listener for profile image upload.
 */
public class ProfileImageUploadListener implements MultipartUploadTask.UploadListener {
    final ProfilePageActivity activity;

    public ProfileImageUploadListener(ProfilePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public String onStart(MultipartUploadTask task, String file) {
        this.activity.runOnUiThread(new ShowProfileLoadingTask(this));
        // The file path is returned unchanged.
        return file;
    }

    @Override
    public void onProgress(String file, int progress) {
    }

    @Override
    public void onSuccess(MultipartUploadTask task, String file, String url) {
        ProfileImageUtils.updateProfileImage(url);
        this.activity.runOnUiThread(new ProfileImageApprovalTask(this));
    }

    @Override
    public void onFinished(MultipartUploadTask task, String file, int errorCode, String errorDesc) {
        // Server error text is preferred; an empty description falls back to a generic failure
        // message.
        if (!TextUtils.isEmpty(errorDesc)) {
            ToastUtil.show(errorDesc, false);
        } else {
            ToastUtil.show(R.string.operation_fail, false);
        }
        this.activity.runOnUiThread(new HideProfileLoadingTask(this));
    }
}
