/*
 * Reacts to the favorites sync lifecycle. Cancel and complete follow one path: stop the sync, show
 * the matching result in the syncing dialog if one exists, close that dialog 500 ms later on the
 * fragment's handler, reload the cursor and end the pull-to-refresh.
 */
package unnamed;

class LoadStateListener implements FavoriteSyncTask.FavoriteSyncListener {
    final FavoriteFragment owner;

    LoadStateListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onCancel() {
        owner.stopSync();
        if (owner.syncingDialog != null) {
            owner.syncingDialog.showSyncCanceled();
        }
        owner.handler.postDelayed(new DelayedCancelRunnable(this), 500L);
        owner.refreshCursor();
        owner.listView.onRefreshComplete();
    }

    public void onComplete() {
        owner.stopSync();
        if (owner.syncingDialog != null) {
            owner.syncingDialog.showSyncSuccess();
        }
        owner.handler.postDelayed(new DelayedCompleteRunnable(this), 500L);
        owner.refreshCursor();
        owner.listView.onRefreshComplete();
    }

    public void onStart() {
        // The syncing dialog is shown only when the recorded sync time for the current type is
        // zero or below, so a first sync gets visible progress.
        if (FavoriteSyncTask.getSyncTime(owner.currentType) <= 0L) {
            owner.showSyncingDialog();
        }
    }
}
