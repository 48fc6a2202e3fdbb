/*
 * When the dialog is cancelled while the fragment still holds a sync task, the fragment is asked
 * to show its stop-sync dialog; with no task nothing happens.
 */
package unnamed;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final FavoriteFragment owner;

    CancelListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onCancel(DialogInterface dialoginterface) {
        if (owner.syncTask != null) {
            owner.showStopSyncDialog();
        }
    }
}
