/*
 * Hides the preview activity's bottom panel each time the share popup is dismissed, however the
 * dismissal happens.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.app.AppPreviewActivity;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    final AppManageBottomPanelListener parent;

    SharePopupDismissListener(AppManageBottomPanelListener appManageBottomPanelListener) {
        this.parent = appManageBottomPanelListener;
    }

    @Override
    public void onDismiss() {
        AppPreviewActivity.getBottomPanel(this.parent.activity).hidePanel();
    }
}
