/*
 * When the add-tag dialog is dismissed, it builds a favorite entry from the activity's user id and
 * uid and passes it to the activity's presenter to add.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.favorite.perspectives.favoritesByGroup.FavoritesByGroupActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

 public
class TagAddDialogListener implements LocationSwitchSimpleDialog.Callback2 {
	final FavoritesByGroupActivity activity;

	public TagAddDialogListener(FavoritesByGroupActivity thiz) {
		activity = thiz;
	}

	@Override
	public void onShow(Dialog dialog) {

	}

	@Override
	public void onDismiss(Dialog dialog) {
		FavoriteEntry newTag = new FavoriteEntry(FavoritesByGroupActivity.getUserId(activity));
		// uid is set after construction because the constructor takes only the user id.
		newTag.uid = FavoritesByGroupActivity.getUid(activity);
		FavoritesByGroupActivity.getPresenter(activity).addTag(newTag);
	}
}
