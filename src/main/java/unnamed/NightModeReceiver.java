/*
 * Registered by FontSizePopup through ReceiverRegistry. On each broadcast it re-themes the popup's
 * content from the host activity's theme and redraws the font buttons for the size in force.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NightModeReceiver extends BroadcastReceiver {
    final FontSizePopup popup;

    NightModeReceiver(FontSizePopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NightModeUtil.applyThemeAnimated(popup.contentView, popup.activity.getTheme(), false);
        popup.updateFontSizeButtons(popup.fontSize);
    }
}
