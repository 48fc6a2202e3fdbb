package unnamed;

import android.view.View;

import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

/**
 * The left button declines (Callback2.onShow) and the right one accepts (Callback2.onDismiss);
 * either closes the dialog, marked as answered so the dismiss listener does not decline again.
 */
public class LocationSwitchClickListener implements View.OnClickListener {
    final LocationSwitchSimpleDialog dialog;

    public LocationSwitchClickListener(LocationSwitchSimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LocationSwitchSimpleDialog.setFlag(dialog, true);
        if (v.getId() == R.id.txv_left_btn) {
            LocationSwitchSimpleDialog.getCallback(dialog).onShow(dialog);
        } else {
            LocationSwitchSimpleDialog.getCallback(dialog).onDismiss(dialog);
        }
        dialog.dismiss();
    }
}
