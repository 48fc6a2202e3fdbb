package unnamed;

import android.widget.PopupWindow;

class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    final ShareActionListener owner;

    PopupDismissListener5(ShareActionListener listener) {
        owner = listener;
    }

    /**
     * Removes the dim overlay that ShareActionListener.onShare placed over the fragment.
     */
    public void onDismiss() {
        owner.owner.hideDimOverlay();
    }
}
