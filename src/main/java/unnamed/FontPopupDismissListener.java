/*
 * Dismiss callback on FontSizePopup's window. It calls dismiss on the window, unregisters the
 * popup's night-mode receiver, and forwards to the caller's dismiss listener when one was
 * supplied.
 */
package unnamed;

import android.widget.PopupWindow;

class FontPopupDismissListener implements PopupWindow.OnDismissListener {
    final FontSizePopup popup;

    FontPopupDismissListener(FontSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.popupWindow.dismiss();
        popup.unregisterReceiver();
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
    }
}
