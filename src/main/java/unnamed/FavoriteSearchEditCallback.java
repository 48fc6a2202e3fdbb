/*
 * Runs on an edit-mode change of the favorites list. When the list is no longer in edit mode, it
 * passes the edit_channel string to FavoriteSearchActivity.a; entering edit mode does nothing
 * here.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

public class FavoriteSearchEditCallback implements FavoriteFragment.EditModeListener {
    final FavoriteSearchActivity activity;

    public FavoriteSearchEditCallback(final FavoriteSearchActivity target) {
        this.activity = target;
    }

    @Override
    public void onEditModeChanged() {
        if (!FavoriteSearchActivity.a(this.activity).isEditMode()) {
            FavoriteSearchActivity.a(this.activity, this.activity.getString(R.string.edit_channel));
        }
    }
}
