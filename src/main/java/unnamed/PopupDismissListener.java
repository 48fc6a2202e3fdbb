/*
 * When the share popup is dismissed, removes the background mask through the bridge's helper; with
 * no helper set, nothing happens.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DocSharePopupRunnable owner;

    PopupDismissListener(DocSharePopupRunnable sharePopupRunnable) {
        this.owner = sharePopupRunnable;
    }

    @Override
    public void onDismiss() {
        if (this.owner.bridge.helper != null) {
            this.owner.bridge.helper.removeBgMask();
        }
    }
}
