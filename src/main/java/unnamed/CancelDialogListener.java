/*
 * Dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    final OfflineDownloadActivity activity;

    public CancelDialogListener(OfflineDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int v) {
        dialog.dismiss();
    }
}
