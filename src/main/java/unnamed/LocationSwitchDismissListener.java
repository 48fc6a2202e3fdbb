package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

/**
 * A dialog closed without a button (back key) counts as declined.
 */
public class LocationSwitchDismissListener implements DialogInterface.OnDismissListener {
    final LocationSwitchSimpleDialog dialog;

    public LocationSwitchDismissListener(LocationSwitchSimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (!LocationSwitchSimpleDialog.getFlag(dialog)) {
            LocationSwitchSimpleDialog.getCallback(dialog).onShow(dialog);
        }
    }
}
