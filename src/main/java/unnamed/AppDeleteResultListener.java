/*
 * Handles the result of deleting the previewed group. Once no groups remain it posts a sticky
 * refresh event. Then, unless the activity is already finishing, it hides the loading state. It
 * closes the activity when error is 0 and shows a delete-failure toast otherwise.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.app.AppPreviewActivity;

import org.greenrobot.eventbus.EventBus;

class AppDeleteResultListener implements ChannelManager.ResultCallback {
    final AppManageBottomPanelListener parent;

    AppDeleteResultListener(AppManageBottomPanelListener appManageBottomPanelListener) {
        this.parent = appManageBottomPanelListener;
    }

    @Override
    public void onResult(int error, String message) {
        // Posted before the finishing check, so the refresh goes out even when the activity is
        // already closing.
        if (!ChannelManager.getInstance().hasGroups()) {
            EventBus.getDefault().postSticky(new StickyRefreshEvent(true));
        }
        if (!this.parent.activity.isFinishing()) {
            AppPreviewActivity.getBottomPanel(this.parent.activity).hideLoading();
            if (error == 0) {
                this.parent.activity.finish();
                // finish() does not tear the activity down at once, so the bottom panel can still
                // be reached and hidden here.
                AppPreviewActivity.getBottomPanel(this.parent.activity).hidePanel();
                return;
            }
            ToastUtil.show(ResourceUtil.getString2(R.string.delete_fail), false);
        }
    }
}
