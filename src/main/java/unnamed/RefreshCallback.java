/*
 * Result handler for the login screen opened from favorites. A result starts a sync when no sync
 * time is recorded, and refreshes the empty state while the activity is live. A cancel re-checks
 * after one second through ReturnFromLoginRunnable.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

class RefreshCallback implements ActivityResultHandler {
    final FavoriteFragment owner;

    RefreshCallback(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onCancel() {
        (new Handler()).postDelayed(new ReturnFromLoginRunnable(this), 1000L);
    }

    public void onResult(Intent intent) {
        if (FavoriteSyncTask.getSyncTime(owner.currentType) <= 0L) {
            owner.startSync();
        }
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.updateEmptyState();
        }
    }
}
