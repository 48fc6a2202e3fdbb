/*
 * A posted task that shows the favorites list popup at the top right of the activity's window,
 * shifted down by yOffset, but only while the activity is active.
 */
package unnamed;

import android.view.Gravity;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

public class ShowPopupRunnable implements Runnable {
	final FavoritesListActivity activity;
	final int yOffset;

	public ShowPopupRunnable(FavoritesListActivity thiz, int offset) {
		activity = thiz;
		yOffset = offset;
	}

	@Override
	public void run() {
		if (FavoritesListActivity.isActive(activity)) {
			if(FavoritesListActivity.getPopupWindow(activity)!=null) {
				FavoritesListActivity.getPopupWindow(activity).showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, yOffset);
			}
			// The tip is marked seen whenever the activity is active, even if no popup window
			// exists.
			PopupTips.getInstance().markFavoritesListSeen();
		}
	}
}
