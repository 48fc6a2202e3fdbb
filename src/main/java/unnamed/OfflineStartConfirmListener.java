/*
 * Dialog confirm handler that starts the activity's offline process and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class OfflineStartConfirmListener implements DialogInterface.OnClickListener {
    final OfflineDownloadActivity activity;

    public OfflineStartConfirmListener(OfflineDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int v) {
        activity.onStartRealProcess();
        dialog.dismiss();
    }
}
