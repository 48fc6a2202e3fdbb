/*
 * Menu item handler for a text-selection action mode: it gives the activity a new favorite-tag
 * manager, clears the content view's selection, then finishes the action mode.
 */
package unnamed;

import android.view.ActionMode;
import android.view.MenuItem;

import com.wellatro.news.ui.content.NewsActivity;

public class ActionModeMenuClick implements MenuItem.OnMenuItemClickListener {

	final NewsActivity activity;
	final ActionMode actionMode;

	public ActionModeMenuClick(NewsActivity newsActivity,
			ActionMode mode) {
		activity = newsActivity;
		actionMode = mode;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		NewsActivity.setFavoriteTagManager(activity, new FavoriteTagManager(activity, activity));
		activity.mContentView.clearSelection();
		actionMode.finish();
		// True marks the click consumed.
		return true;
	}
}
