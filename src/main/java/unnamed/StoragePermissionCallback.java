/*
 * Permission callback for the slide screen that shows a short toast for each outcome of the
 * storage permission request.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.SlideViewActivity;

public class StoragePermissionCallback implements BaseActivity.PermissionCallback {

	final SlideViewActivity activity;

	public StoragePermissionCallback(SlideViewActivity slideViewActivity) {
		activity = slideViewActivity;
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
