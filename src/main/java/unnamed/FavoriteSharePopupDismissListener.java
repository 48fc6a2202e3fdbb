package unnamed;

import android.widget.PopupWindow;

class FavoriteSharePopupDismissListener implements PopupWindow.OnDismissListener {
    final ShareActionListener owner;

    FavoriteSharePopupDismissListener(ShareActionListener listener) {
        owner = listener;
    }

    /**
     * Removes the dim overlay that ShareActionListener.onShare placed over the fragment.
     */
    public void onDismiss() {
        owner.owner.hideDimOverlay();
    }
}
