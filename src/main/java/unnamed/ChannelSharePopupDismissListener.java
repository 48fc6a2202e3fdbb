package unnamed;

import android.widget.PopupWindow;

/**
 * When the popup is dismissed, this collapses the inner header, removes the mask and re-enables
 * the share click.
 */
class ChannelSharePopupDismissListener implements PopupWindow.OnDismissListener {
    final ChannelPopupClickListener owner;

    ChannelSharePopupDismissListener(ChannelPopupClickListener channelPopupClickListener) {
        this.owner = channelPopupClickListener;
    }

    @Override
    public void onDismiss() {
        owner.listView.hideInnerHeaderLayoutSmooth();
        owner.hideMask();
        owner.clicked = false;
    }
}
