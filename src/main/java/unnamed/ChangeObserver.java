/*
 * Recomputes the fragment's empty-list state each time the observed data set reports a change,
 * after the base observer has run.
 */
package unnamed;

import android.database.DataSetObserver;

class ChangeObserver extends DataSetObserver {
    final FavoriteFragment owner;

    ChangeObserver(FavoriteFragment fragment) {
        super();
        owner = fragment;
    }

    public void onChanged() {
        super.onChanged();
        owner.updateEmptyState();
    }
}
