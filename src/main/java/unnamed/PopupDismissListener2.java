package unnamed;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SelfMediaHeader header;

    PopupDismissListener2(SelfMediaHeader header) {
        this.header = header;
    }

    @Override
    public void onDismiss() {
        // Dismissing the share popup removes the activity's mask.
        header.activity.removeMask();
    }
}
