/*
 * Storage-permission callback for the GIF player. It shows a short toast for each outcome, each
 * with its own string resource, and does nothing else.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;

public class GifPlayerPermissionCallback implements BaseActivity.PermissionCallback {
    final GifPlayerActivity activity;

    public GifPlayerPermissionCallback(GifPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ToastUtil.show(R.string.user_need_turn_on_storage_permission, false);
    }

    @Override
    public void onDenied() {
        ToastUtil.show(R.string.request_storage_msg, false);
    }
}
