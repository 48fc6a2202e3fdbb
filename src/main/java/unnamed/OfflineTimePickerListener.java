/*
 * Time-picker listener that, while the time dialog exists, writes the picked time into the
 * activity and shows it as the dialog title.
 */
package unnamed;

import android.widget.TimePicker;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class OfflineTimePickerListener implements TimePicker.OnTimeChangedListener {
    final OfflineDownloadActivity activity;

    public OfflineTimePickerListener(OfflineDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        if(activity.timeDialog != null) {
            // The values are read from the picker instead of the arguments, and "%d:%d" does not
            // zero-pad: 7 h 5 min gives "7:5".
            activity.autoStartTime = String.format("%d:%d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            activity.timeDialog.setTitle(activity.autoStartTime);
        }
    }
}
