/*
 * Reacts to the storage permission request by showing a short toast for either outcome, with a
 * different string resource for denial and for grant. Nothing else changes.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.NewsActivity;

public class StoragePermissionListener implements BaseActivity.PermissionCallback {
    final NewsActivity activity;

    public StoragePermissionListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtil.show(R.string.request_storage_msg, false);
    }

    @Override
    public void onGranted() {
        ToastUtil.show(R.string.user_need_turn_on_storage_permission, false);
    }
}
