package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class StopSyncDialogListener implements SimpleDialog.SimpleDialogListener {
    final FavoriteFragment owner;

    StopSyncDialogListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    /**
     * The left button stops the sync and reloads the cursor from what is stored so far.
     */
    public void onLeftClick(Dialog dialog) {
        owner.stopSync();
        owner.dismissStopSyncDialog();
        owner.refreshCursor();
    }

    /**
     * The right button keeps syncing and re-shows the progress dialog if the task is still alive.
     */
    public void onRightClick(Dialog dialog) {
        owner.dismissStopSyncDialog();
        if (owner.syncTask != null) {
            owner.showSyncingDialog();
        }
    }
}
