/*
 * Removes the news activity's background mask when the tag popup opened by SharePopupSubmitClick
 * is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

class BgMaskDismissListener implements PopupWindow.OnDismissListener {

	final SharePopupSubmitClick parent;

	BgMaskDismissListener(SharePopupSubmitClick sharePopupSubmitClick) {
		parent = sharePopupSubmitClick;
	}

	@Override
	public void onDismiss() {
		parent.activity.removeBgMask();
	}
}
