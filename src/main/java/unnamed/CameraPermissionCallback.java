/*
 * Reacts to the result of a camera permission request by showing a short toast, with granted and
 * denied each mapped to their own string resource.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;

/**
 * The permission callback for camera.
 */
public class CameraPermissionCallback implements BaseActivity.PermissionCallback {
    final ProfilePageActivity activity;

    public CameraPermissionCallback(ProfilePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ToastUtil.show(R.string.user_need_turn_on_camera_permission, false);
    }

    @Override
    public void onDenied() {
        ToastUtil.show(R.string.request_camera_msg, false);
    }
}
