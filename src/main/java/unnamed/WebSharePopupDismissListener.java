package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.R;

class WebSharePopupDismissListener implements PopupWindow.OnDismissListener {
    final SharePopupRunnable owner;

    WebSharePopupDismissListener(SharePopupRunnable sharePopupRunnable) {
        this.owner = sharePopupRunnable;
    }

    @Override
    public void onDismiss() {
        this.owner.bridge.mHost.webView.setTag(R.id.share_popupwindow, null);
        if (this.owner.bridge.helper != null) {
            this.owner.bridge.helper.removeBgMask();
        }
    }
}
