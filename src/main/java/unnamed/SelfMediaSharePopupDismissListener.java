package unnamed;

import android.widget.PopupWindow;

class SelfMediaSharePopupDismissListener implements PopupWindow.OnDismissListener {
    final SelfMediaHeader header;

    SelfMediaSharePopupDismissListener(SelfMediaHeader header) {
        this.header = header;
    }

    @Override
    public void onDismiss() {
        // Dismissing the share popup removes the activity's mask.
        header.activity.removeMask();
    }
}
